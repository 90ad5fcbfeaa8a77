/*
 * Feeds a ListView whose row count, row layout, row content and tap handling all come from a
 * ChooseListener supplied after construction. Each row is inflated from a layout name resolved to
 * a resource id, or reused when the list passes a recycled view, and is then filled by the
 * listener. A touch listener dims the row while it is pressed, reports the tap on release and
 * dismisses the owning ChooseView. The isItemTouch flag, shared by every row's touch listener,
 * gates all of this.
 */
package com.garnonor.integrate.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bf.sdk.util.string.ResourceUtil;

public class ChooseAdapter extends BaseAdapter{
    
    private Context context;
    private ChooseListener listener;
    private ChooseView chooseView;
    private boolean isItemTouch = true;
    
    public ChooseAdapter(Context context, ChooseView chooseView){
        this.context = context;
        this.chooseView = chooseView;
    }
    
    @Override
    public int getCount() {
        // Requires setListener to have been called first; the listener is asked for the count each
        // time the list queries it.
        return listener.onItemCount();
    }

    @Override
    public Object getItem(int position) {
        // Items carry no data of their own; the position itself is returned as both item and id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Layout is inflated only for a new row; recycled rows skip this and are just refilled
        // below.
        if(convertView == null){
            String LayoutName = listener.onCreateItem(context);
            int resource = ResourceUtil.getLayoutId(context, LayoutName);
            convertView = LayoutInflater.from(context).inflate(resource, null);
        }
        
        listener.onModifyItem(context, convertView, position);
        // A new touch listener replaces the old one on each bind, so a recycled row reports its
        // current position, not the one it first showed.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(isItemTouch){
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        v.setAlpha(0.5f);
                    }else if(event.getAction() == MotionEvent.ACTION_UP){
                        v.setAlpha(1.0f);
                        listener.onItemClick(context, position);
                        chooseView.dismiss();
                    }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                        v.setAlpha(1.0f);
                    }
                }
                // Returning false when touch is disabled leaves the event unconsumed, so no press
                // feedback or tap happens.
                return isItemTouch;
            }
        });
        
        return convertView;
    }


    public void setItemClickEnable(boolean isTouch){
        this.isItemTouch = isTouch;
    }
    
    public void setListener(ChooseListener listener) {
        this.listener = listener;
    }

}
