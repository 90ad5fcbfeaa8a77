/*
 * Shows the payment channel choices and a pay button. onCreateView inflates the layout by resource
 * name, appends three fixed channel entries, each pairing a drawable with display text, to the
 * list field, and passes that list to FragmentChannelAdapter. The pay button's clicks go to
 * PayClickListener, which receives this fragment. A handler bound to the main looper is created
 * with the fragment.
 */
package com.garnonor.integrate.pay;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class FragmentChannelCenter extends Fragment {
    ListView listView;
    List<FragmentChannelItem> list = new ArrayList<FragmentChannelItem>();

    public FragmentChannelCenter() {
        super();
    }

    /**
     * Binding to the main looper makes the handler's messages run on the UI thread whichever
     * thread posts them.
     */
    final Handler mHandler = new CenterHandler(this, Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getResources().getIdentifier("fragment_channel_center", "layout", getActivity().getPackageName()), container, false);
        listView = (ListView) view.findViewById(getResources().getIdentifier("channel_pay_list", "id", getActivity().getPackageName()));
        // Entries are appended to the field, so each call of onCreateView adds three more entries
        // to the same list.
        list.add(new FragmentChannelItem(getActivity().getResources()
                .getDrawable(getResources().getIdentifier("fragment_channel_one",
                        "drawable", getActivity().getPackageName())),
                "支付宝支付", "推荐有支付宝账号的用户使用"));
        list.add(new FragmentChannelItem(getActivity().getResources()
                .getDrawable(getResources().getIdentifier("fragment_channel_two",
                        "drawable", getActivity().getPackageName())),
                "微信支付", "使用微信支付，安全便捷"));
        list.add(new FragmentChannelItem(getActivity().getResources()
                .getDrawable(getResources().getIdentifier("fragment_channel_three",
                        "drawable", getActivity().getPackageName())),
                "银联支付", "Online Payment"));

        // The adapter keeps this same list instance, so the order of the add calls above is the
        // order of the rows.
        listView.setAdapter(new FragmentChannelAdapter(getActivity(), list));
        Button button = (Button) view.findViewById(getResources().getIdentifier("channel_btn_pay", "id", getActivity().getPackageName()));
        // The listener gets the fragment itself, so it can reach the activity and the views of
        // this screen.
        button.setOnClickListener(new PayClickListener(this));
        return view;

    }


}
