/*
 * A dialog that shows a list of choices through a ChooseAdapter. create builds it with the
 * Transparent style, no title and a centred window, and attaches a fresh adapter.
 * setChooseListener must come next, since it hands the listener to the adapter, sets the content
 * layout and binds the adapter to its ListView.
 */
package com.garnonor.integrate.choose;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ListView;

import com.bf.sdk.util.string.ResourceUtil;

public class ChooseView extends Dialog{
    
    private Context context;
    private ChooseAdapter adapter;
    
    public ChooseView(Context context) {
        super(context);
        this.context = context;
    }
    
    public ChooseView(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static ChooseView create(Context context){
        // The style is looked up by name at runtime through ResourceUtil.
        int res = ResourceUtil.getStyleId(context, "Transparent");
        ChooseView dialog = new ChooseView(context,res);
        // requestWindowFeature has to run before any content is set, and content is only set
        // later, in setChooseListener.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        
        ChooseAdapter adapter = new ChooseAdapter(context, dialog);
        dialog.setListAdapter(adapter);
        return dialog;
    }
    
    private void setListAdapter(ChooseAdapter adapter){
        this.adapter = adapter;
    }
    
    
    public void setChooseListener(ChooseListener listener){
        // The listener goes to the adapter before the list is bound, because binding makes the
        // list ask the adapter for its count.
        adapter.setListener(listener);
        setContentView(ResourceUtil.getLayoutId(context, "dialog_choose_login_way"));
        ListView listView = (ListView)findViewById(ResourceUtil.getId(context, "login_way_list"));
        listView.setAdapter(adapter);
    }
    
    public void setItemClickEnable(boolean isClick){
        // The adapter reads this flag on every touch, so a change also applies to rows already on
        // screen.
        adapter.setItemClickEnable(isClick);
    }
}
