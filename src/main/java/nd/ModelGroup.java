package nd;

import java.util.ArrayList;
import java.util.List;

/*
 * One line of NetUtil's model list: the block total, the announced model count and the models read.
 */
public class ModelGroup {
    public final int blockTotalCount;
    public final int modelCount;
    public final List<Model> models = new ArrayList<>();

    public ModelGroup(int blockTotalCount, int modelCount) {
        this.blockTotalCount = blockTotalCount;
        this.modelCount = modelCount;
    }
}
