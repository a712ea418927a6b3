/*
 * Handles a click on a list item by running one of four actions picked by the action code set at
 * construction. Codes 0, 2 and 3 pass the payload path to the adapter's listener, and code 1
 * deletes the file or folder at that path and then drops the path from the adapter's list. The
 * target must be an ItemHolder, and any other code throws a NullPointerException.
 */
package app.overlay.ui;

import android.view.View;

import app.overlay.ui.adapter.ItemHolder;

import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;

import java.io.File;
import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view){
        switch (action){
            case 0:
                ((ItemHolder)target).adapter.listener.photoSelected((String)payload);
                break;
            case 1:
                // deletes the whole tree, children before their parent, then drops the path from the
                // list once all of it is gone
                File file = new File((String)payload);
                if(file.exists()){
                    FileTreeWalk walk = new FileTreeWalk(file, FileWalkDirection.BOTTOM_UP);
                    Iterator<File> files = walk.iterator();
                    boolean deleted = true;
                    while (files.hasNext()) {
                        File f = files.next();
                        // A file counts as gone if delete succeeded or it no longer exists, and
                        // the && keeps one failure set while the walk still tries every other
                        // file.
                        deleted = (f.delete() || !f.exists()) && deleted;
                    }
                    // If any entry survived, the path stays listed and the adapter is not
                    // refreshed.
                    if (!deleted) break;
                }
                ((ItemHolder)target).adapter.paths.remove((String)payload);
                ((ItemHolder)target).adapter.notifyDataSetChanged();
                break;
            case 2:
                ((ItemHolder)target).adapter.listener.sharePhoto((String)payload);
                break;
            case 3:
                ((ItemHolder)target).adapter.listener.setAsWallpaper((String)payload);
                break;
            default:
                throw null;
        }
    }

    public ActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }
}
