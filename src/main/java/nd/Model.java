package nd;

/*
 * One model entry of a model-group line read by NetUtil: serial number, id, block and x/y position.
 */
public class Model {
    public final String serialNum;
    public final int id;
    public final int block;
    public final int x;
    public final int y;

    public Model(String serialNum, int id, int block, int x, int y) {
        this.serialNum = serialNum;
        this.id = id;
        this.block = block;
        this.x = x;
        this.y = y;
    }
}
