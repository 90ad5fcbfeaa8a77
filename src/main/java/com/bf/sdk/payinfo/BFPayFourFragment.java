/*
 * Shows a payment page inside BFPaymentActivity by inflating the shared layout "cg_pay_fragement"
 * and restyling it: it labels it "fragment4", hides the icon, sets a gray background and puts a
 * closing message on the button. Every view and resource is found by name through ResourceUtil,
 * using the host activity stored in onCreate, so onCreate must run before onCreateView.
 */
package com.bf.sdk.payinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.sdk.util.string.ResourceUtil;

public class BFPayFourFragment extends Fragment {

    /**
     * Host activity; the cast fails with ClassCastException under any other activity.
     */
    private BFPaymentActivity instance;
    private Button text_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = (BFPaymentActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        View view = inflater.inflate(ResourceUtil.getLayoutId(instance, "cg_pay_fragement"), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {

        ((TextView)view.findViewById(ResourceUtil.getId(instance,"goods_tx_vnpt"))).setText("fragment4");
        ImageButton imgButton = (ImageButton)view.findViewById(ResourceUtil.getId(instance,"goods_icon_vnpt"));
        imgButton.setVisibility(View.GONE);

        RelativeLayout root_vnpt = (RelativeLayout)view.findViewById(ResourceUtil.getId(instance,"root_vnpt"));
        // A color resource id is accepted here as a drawable background.
        root_vnpt.setBackgroundResource(ResourceUtil.getColorId(instance, "cg_color_5c5c5c"));

        text_view = (Button)view.findViewById(ResourceUtil.getId(instance,"text_view"));
        // Tells the user this is the last page and to press back.
        text_view.setText("这是第四个，到头了，可按返回键");
    }
}
