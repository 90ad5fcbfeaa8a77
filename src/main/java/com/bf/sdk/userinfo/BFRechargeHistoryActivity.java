/*
 * Shows the current user's recharge orders page by page in a load-more list. onCreate registers
 * the activity as an SDK listener and requests page 1. The order manager's reply arrives in
 * onFinished or onFault, which wrap it in a Message for mHandler. On success the handler turns
 * each server order into an OrderHistory, appends it to the mOrderHistorys list that backs the
 * adapter, and inserts or updates it in the local database. getLocalData then advances page and
 * tells the list whether more pages exist, and scrolling to the end requests the next page.
 */
package com.bf.sdk.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bf.sdk.adpter.OrderHistoryAdapter;
import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.bean.OrderHistory;
import com.bf.sdk.bean.PropertiesBean;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.bean.param.OrderListMsgBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.db.DBHelper;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.widget.CustomListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 用户中心—》充值记录界面
 */
public class BFRechargeHistoryActivity extends BaseActivity implements IDispatcherCallback {

    public final static String TAG = BFRechargeHistoryActivity.class.getName();

    private Activity instance;

    private UserInfoBean userBean;

    private PropertiesBean gameBean;

    private DBHelper mDbHelper;

    // 充值历史记录
    private CustomListView vHistiryLv;

    private OrderHistoryAdapter mOrderListAdapter;

    /**
     * Backing list handed to OrderHistoryAdapter; the handler only appends to it, so pages
     * accumulate in arrival order and show after notifyDataSetChanged.
     */
    private List<OrderHistory> mOrderHistorys = new ArrayList<OrderHistory>();

    /**
     * Next page to request, starting at 1; only getLocalData increments it, after a successful
     * page, so a failed request asks for the same page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        instance = BFRechargeHistoryActivity.this;

        // 设置内容视图
        LayoutUtil.setConcentView(instance, "bf_recharge_history", "bf_recharge_history_por");

        SDKBFGamesManager.getInstance().dismissFloat();

        //获取用户信息
        userBean = SDKBFGamesManager.getInstance().getUserManager().getUserBean();
        gameBean = SDKBFGamesManager.getInstance().getPropertiesBean();
        mDbHelper = SDKBFGamesManager.getInstance().getDbHelper();

        // Registered before getDataFromServer so the reply to the first page request can reach
        // onFinished.
        SDKBFGamesManager.addSDKListener(this);

        // 获取充值列表Msg
        getDataFromServer();

        // 初始化界面
        initViews();
    }

    @Override
    protected void initViews() {

        // 设置标题
        LayoutUtil.setTitle(instance, "充值记录");

        // 返回用户中心
        LayoutUtil.backLastActivty(instance, BFUserCenterActivity.class);

        // 关闭SDK页面
        LayoutUtil.closeActivity(instance);

        vHistiryLv = (CustomListView) findViewById(ResourceUtil.getId(this, "bf_show_recharge"));

        // 适配器适配数据
        mOrderListAdapter = new OrderHistoryAdapter(instance, mOrderHistorys);
        vHistiryLv.setAdapter(mOrderListAdapter);

        // 切换自动加载更多
        vHistiryLv.setAutoLoadMore(!vHistiryLv.isAutoLoadMore());
        // The step above flips whatever auto-load mode CustomListView starts with. Each load-more
        // event requests the current page, which getLocalData has already moved past the last
        // loaded page.
        vHistiryLv.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载下一页数据
                LogUtil.d(TAG, "page ::: " + page);
                getDataFromServer();
            }
        });
    }

    /**
     * Created during activity construction, so it handles messages on the UI thread. Because
     * sendMessage queues, a reply is handled only after onCreate returns and initViews has set
     * vHistiryLv.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each outcome first hides the progress dialog opened by getDataFromServer.
            dismissMPdDialog();
            switch (msg.what) {
                case ConstantUtil.HANDLER_SUCCESS:
                    Gson gson = new Gson();

                    // msg.obj is the JSONObject from onFinished; its string form is parsed again
                    // by Gson into OrderListMsgBean.
                    OrderListMsgBean orderListBean = gson.fromJson(msg.obj.toString(), OrderListMsgBean.class);
                    List<OrderListMsgBean.Order> orders = orderListBean.getData();

                    for (OrderListMsgBean.Order order : orders) {
                        OrderHistory orderHistory = new OrderHistory();
                        // App key and user id come from this activity's beans; the other fields
                        // are copied one to one from the server order.
                        orderHistory.setAppKey(gameBean.getAppKey());
                        orderHistory.setUserId(userBean.getUserId());
                        orderHistory.setTransactionId(order.getTransactionId());
                        orderHistory.setAmount(order.getAmount());
                        orderHistory.setCurrency(order.getCurrency());
                        orderHistory.setChannel(order.getChannel());
                        orderHistory.setStatus(order.getStatus());
                        orderHistory.setChargingType(order.getChargingType());
                        orderHistory.setClientDate(order.getClientDate());
                        orderHistory.setChannelName(order.getChannelName());
                        mOrderHistorys.add(orderHistory);

                        // selectTrans is queried once per order. An order already stored under its
                        // transaction id has only its status rewritten; an unknown id is saved as
                        // a new row.
                        if (mDbHelper.selectTrans().contains(orderHistory.getTransactionId())) {
                            // 存在，则更新数据库
                            mDbHelper.updateOrderListInfo(orderHistory.getTransactionId(), orderHistory.getStatus());
                        } else {
                            // 不存在，则保存数据
                            mDbHelper.saveOrderListInfo(orderHistory);
                        }
                    }

                    getLocalData(orderListBean.getSumPage());
                    break;
                case ConstantUtil.HANDLER_FAIL:
                    Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_000_unknown_error"), Toast.LENGTH_SHORT).show();
                    // Passing 1 keeps loading enabled, and page is unchanged, so the next
                    // load-more retries the same page.
                    vHistiryLv.onLoadMoreComplete(1);
                    break;
                case ConstantUtil.HANDLER_NETWORK_ERROR:
                    // arg1 holds a string resource id from onFault, so Toast.makeText shows that
                    // resource's text.
                    Toast.makeText(instance, msg.arg1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Compares page with the server's sumPage before incrementing. Example with sumPage 3: pages 1
     * and 2 report 1 (more to load), page 3 reports 0, and page ends at 4.
     */
    private void getLocalData(int sumPage) {
        // 0：没有更多数据，1：可继续加载
        if (page >= sumPage) {
            vHistiryLv.onLoadMoreComplete(0);
        } else {
            vHistiryLv.onLoadMoreComplete(1);
        }

        LogUtil.d(TAG, "history.size ::: " + mOrderHistorys.size());
        page++;
        mOrderListAdapter.notifyDataSetChanged();
    }

    // 从服务器获取充值列表
    private void getDataFromServer() {
        showMPdDialog();
        SDKBFGamesManager.getInstance().getOrderManager().orderList(userBean.getUserId(), page);
    }

    @Override
    public void onFinished(int type, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            LogUtil.d(TAG, "jsonObj===" + jsonObj);
            // Only code 200 counts as success; any other code becomes HANDLER_FAIL without the
            // body being read.
            if (jsonObj.getInt("code") == 200) {
                Message message = new Message();
                message.what = ConstantUtil.HANDLER_SUCCESS;
                message.obj = jsonObj;
                mHandler.sendMessage(message);
            } else {
                mHandler.sendEmptyMessage(ConstantUtil.HANDLER_FAIL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFault(int type, int data) {
        Message message = new Message();
        message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
        message.arg1 = data;
        mHandler.sendMessage(message);
    }
}
