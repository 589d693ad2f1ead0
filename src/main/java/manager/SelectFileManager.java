package manager;

import java.util.ArrayList;
import java.util.List;

import flc.ast.bean.SelectFileBean;

/**
 * The items picked on the send screen, shared by its five pickers; the screen empties it when it closes.
 */
public class SelectFileManager {

    private static final SelectFileManager INSTANCE = new SelectFileManager();

    public final List<SelectFileBean> selectedFiles = new ArrayList<>();

    public static SelectFileManager getInstance() {
        return INSTANCE;
    }
}
