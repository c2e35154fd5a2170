package e8

import androidx.annotation.StringRes
import com.dalterex.app.R

/**
 * A vehicle type offered when adding Spedal tire sensors: how many sensors (one per tire) it
 * takes, the use type the new devices get, and its name.
 */
class TireCarTypeItem(val count: Int, val useType: Int, @StringRes val nameResId: Int) {
    companion object {
        /** Use types of tire sensors, by vehicle. */
        const val USE_TYPE_TIRE_MOTO = 6
        const val USE_TYPE_TIRE_CAR = 7
        const val USE_TYPE_TIRE_TRUCK = 8

        @JvmStatic
        fun createList(): List<TireCarTypeItem> = listOf(
            TireCarTypeItem(2, USE_TYPE_TIRE_MOTO, R.string.spedal_type_moto),
            TireCarTypeItem(4, USE_TYPE_TIRE_CAR, R.string.spedal_type_car),
            TireCarTypeItem(6, USE_TYPE_TIRE_TRUCK, R.string.spedal_type_truck),
        )
    }
}
