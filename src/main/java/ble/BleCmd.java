package ble;

/**
 * A camera command over Bluetooth: the GATT characteristic it is written to and read from.
 */
public class BleCmd {

    public final String characteristic;

    public BleCmd(String characteristic) {
        this.characteristic = characteristic;
    }
}
