/*
 * Shows the configured payment channels in a grid and starts the chosen payment. The host
 * BFPaymentActivity is captured in onAttach, and the payment parameters and user are read in
 * onCreate. onViewCreated then turns each channel into an icon entry through getCardData. The
 * channels field is shared with onItemClick: a tap's position indexes the same list the grid was
 * built from, and the channel number decides whether the order manager starts the payment or
 * BFPayWebActivity is opened.
 */
package com.bf.sdk.payinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bf.sdk.adpter.ChannelAdapter;
import com.bf.sdk.bean.PaymentChannelBean;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.bean.param.PayParamBean;
import com.bf.sdk.bean.param.PaymentBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.CommonUtil;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class BFPayMainFragement extends Fragment implements AdapterView.OnItemClickListener {
    private static String TAG = BFPayMainFragement.class.getName();
    private BFPaymentActivity instance;
    private PayParamBean paramBean;
    private UserInfoBean userInfoBean;
    private ChannelAdapter mChannelAdapter;
    private GridView mGridlist;
    /**
     * Holds the channels in grid order. onItemClick reads it by position, so it must stay the list
     * that getCardData iterated.
     */
    private List<PaymentBean> channels = new ArrayList<PaymentBean>();
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        instance = (BFPaymentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding a PayParamBean under the key gameBean. Without arguments,
        // getArguments() returns null and this line throws.
        paramBean = (PayParamBean) getArguments().getSerializable("gameBean");
        userInfoBean = SDKBFGamesManager.getInstance().getUserManager().getUserBean();
        // This copy is replaced outright when getCardData reassigns the field to the config
        // manager's list.
        channels.addAll(SDKBFGamesManager.getInstance().getConfigManager().getChannels());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayoutId(instance, "bf_paychannel_fragement"), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        List<PaymentChannelBean> beans = new ArrayList<PaymentChannelBean>();
        beans.addAll(getCardData());
        mChannelAdapter = new ChannelAdapter(instance, beans);
        // The adapter gets a new list with one PaymentChannelBean per channel, in the same order
        // as channels.
        mChannelAdapter.notifyDataSetChanged();
        mGridlist.setAdapter(mChannelAdapter);
    }

    private void initView(View view) {
        ((TextView) view.findViewById(ResourceUtil.getId(instance, "goods_tx_vnpt"))).setText("请选择支付方式");
        view.findViewById(ResourceUtil.getId(instance, "goods_icon_vnpt")).setVisibility(View.GONE);
        mGridlist = (GridView) view.findViewById(ResourceUtil.getId(instance, "cg_grid_list"));
        // A transparent selector removes the default highlight drawn behind a pressed grid cell.
        mGridlist.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridlist.setOnItemClickListener(this);
    }


    /**
     * Reassigns channels to the config manager's current list before building, so entry i of the
     * result matches channels.get(i) as used by onItemClick. Each entry carries a local path and a
     * remote URL for the channel icon, plus the channel title. For channel 5 these are the SD path
     * plus /bfgames/image/card/5.png and the configured pay image URL plus 5.png.
     */
    private List<PaymentChannelBean> getCardData() {
        List<PaymentChannelBean> beans = new ArrayList<>();
        channels = SDKBFGamesManager.getInstance().getConfigManager().getChannels();
        for (PaymentBean paymentBean : channels) {
            String imageUrl = CommonUtil.getSDPath() + "/bfgames/image/card/" + paymentBean.getChannel() + ".png";
            StringBuffer httpImageUrl = new StringBuffer();
            httpImageUrl.append(SDKBFGamesManager.getInstance().getConfigManager().getConfigBean().getPayImageUrl());
            httpImageUrl.append(paymentBean.getChannel() + ".png");
            beans.add(new PaymentChannelBean(imageUrl, httpImageUrl.toString(), paymentBean.getTitle()));
        }
        return beans;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d(TAG,"position :::"+position+",view :::"+view+",arg3 :::"+id);
        // Records the start of a payment with the data analysis tracker before any branch runs, so
        // every tapped channel is counted.
        SDKBFGamesManager.getInstance().getDataAnalysis().onPayInit(instance);
        Bundle bundle = new Bundle();
        // Card channels are ordered through the order manager; any other channel opens the web payment page
        switch (channels.get(position).getChannel()) {
            // Each of the four listed channels shows the host's progress dialog, then asks the
            // order manager to run cardPayByWebView with the user id, the payment parameters and
            // the channel number.
            case ConstantUtil.PAY_CHANNEL_ALIPAY:
                instance.showMPdDialog();
                SDKBFGamesManager.getInstance().getOrderManager().cardPayByWebView(userInfoBean.getUserId(), paramBean, channels.get(position).getChannel());
                break;
            case ConstantUtil.PAY_CHANNEL_UPPAY:
                instance.showMPdDialog();
                SDKBFGamesManager.getInstance().getOrderManager().cardPayByWebView(userInfoBean.getUserId(), paramBean, channels.get(position).getChannel());
                break;
            case ConstantUtil.PAY_CHANNEL_WXPAY:
                instance.showMPdDialog();
                SDKBFGamesManager.getInstance().getOrderManager().cardPayByWebView(userInfoBean.getUserId(), paramBean, channels.get(position).getChannel());
                break;
            case ConstantUtil.ZWX_WXPAY:
                instance.showMPdDialog();
                SDKBFGamesManager.getInstance().getOrderManager().cardPayByWebView(userInfoBean.getUserId(), paramBean, channels.get(position).getChannel());
                break;
            default:
                // Passes the payment parameters under gameBean and the channel number under
                // channel, then starts BFPayWebActivity for a result with request code 1.
                Intent intent = new Intent(instance, BFPayWebActivity.class);
                bundle.putSerializable("gameBean", paramBean);
                bundle.putInt("channel",channels.get(position).getChannel());
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
