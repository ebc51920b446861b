/*
 * Plain holder for toolbar settings with no behavior of its own; int fields start at -1, enabled
 * and clickable start true, and hidden and checked start false.
 */
package app.toolbar;

import android.view.View;
import android.view.ViewGroup;

public class ToolbarConfig {

    public ViewGroup container;

    public View.OnClickListener leftClickListener;

    public View.OnClickListener titleClickListener;

    public String title;

    public String hint;

    public boolean enabled = true;

    public View.OnClickListener hintClickListener;

    public String subtitle;

    public View.OnClickListener subtitleClickListener;

    public int gravity = -1;

    public String caption;

    public View.OnClickListener captionClickListener;

    public int iconRes = -1;

    public int iconTint = -1;

    public boolean hidden = false;

    public boolean checked = false;

    public boolean clickable = true;

    public int maxLines = -1;

    public int minLines = -1;

}
