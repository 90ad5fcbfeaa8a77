/*
 * Keeps SDK login accounts and payment orders in a local SQLite database with one user table and
 * one order table. The constructor opens a single handle, kept in a field, and every query,
 * insert, update and delete reuses it until setDataBaseNULL closes and clears it. User rows are
 * written through insertOrUpdate, which RSA-encodes the password. Most user reads map rows through
 * setUserInfo, which decodes it again. Order rows are saved whole, later changed only in status by
 * transactionId, and read back per user and app.
 */
package com.bf.sdk.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bf.sdk.bean.OrderHistory;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.util.encrypt.RSAUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 操作用户信息及订单数据库表格的类，操作数据库
 * 
 */
public class DBHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "bf_sdk";

	/**
	 * The one handle shared by all methods. It is opened in the constructor and set to null by
	 * setDataBaseNULL, after which any other method throws NullPointerException.
	 */
	private SQLiteDatabase database;
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, which drops both
	 * tables, so stored accounts and orders are lost.
	 */
	public static final int DB_VERSION = 1;
	public static final String USER_TABLE = "user_table";

	public static final String ORDER_LIST_TABLE = "order_list_table";

	public DBHelper(Context context) {
		// 数据库放在应用私有目录，其他应用无法读取
		super(context, DB_NAME, null, DB_VERSION);
		// Opening here runs onCreate or onUpgrade at construction time. getReadableDatabase
		// normally returns the same writable handle as getWritableDatabase, so the inserts and
		// updates below go through it.
		database = this.getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both statements use "if not exists", so running them again from onUpgrade after the
		// drops still works.
		db.execSQL(CREATE_USER_TABLE_SQL);
		db.execSQL(CREATE_ORDERLIST_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Rows are discarded, not migrated; the tables are recreated from the current SQL
		// constants.
		db.execSQL("DROP TABLE IF EXISTS " + USER_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + ORDER_LIST_TABLE);
		onCreate(db);
	}

	/**
	 * _id is the rowid alias, so a new row normally gets max(_id)+1. queryAllUserName relies on
	 * max(_id) per userName to pick the row inserted last.
	 */
	public final static String CREATE_USER_TABLE_SQL = "create table "
			+ " if not exists " + USER_TABLE + " (_id integer primary key,"
			+ "userId INTEGER, merchantID INTEGER, " + "userName text, "
			+ "password text, " + "accountType INTEGER, " + "userType INTEGER, "
			+ "thirdPartyId text, " + "email text, " + "nickName text, "
			+ "clientDate text, " + "appId INTEGER" + ")";

	/**
	 * AUTOINCREMENT keeps _id from reusing a deleted row's id. transactionId has no unique
	 * constraint, so saving the same transaction twice adds two rows, and updateOrderListInfo then
	 * changes both.
	 */
	public final static String CREATE_ORDERLIST_TABLE_SQL = "CREATE TABLE "
			+ " if not exists "
			+ ORDER_LIST_TABLE
			+ "(_id INTEGER PRIMARY KEY  AUTOINCREMENT, userId INTERGER, appId INTERGER, merchantID INTEGER, transactionId TEXT, "
			+ "amount TEXT, currency TEXT, channel INTERGER, status INTERGER,"
			+ "chargingType INTERGER,clientDate TEXT)";

	/** 插入或更新登录信息表一条数据 */
	public void insertOrUpdate(UserInfoBean u, boolean isUpdate) {
		// One set of values feeds either path; on update, the appId in it decides per row whether
		// appId is rewritten.
		final ContentValues values = new ContentValues();
		values.put("userId", u.getUserId());
		values.put("userName", u.getUserName());
		// Reversed by rsaDecode in setUserInfo when rows are read back.
		values.put("password",
				RSAUtils.rsaEncode(u.getUserPassword()));
		values.put("userType", u.getUserType());
		values.put("appId", u.getAppKey());
		values.put("accountType", u.getAccountType());
		values.put("thirdPartyId", u.getThirdPartyId());
		values.put("email", u.getEmail());
		values.put("nickName", u.getNickName());
		values.put("clientDate", u.getClientDate());
		// Insert does no lookup first, so passing false for a userId that already has a row adds
		// another row for it.
		if (isUpdate) {
			updateUserInfo(values, u.getUserId());
		} else {
			insertUserInfo(values);
		}
	}

	/**
	 * 注册登录之后，将用户信息添加到数据库中
	 */
	private long insertUserInfo(final ContentValues values) {

		// Returns the new row id, or -1 on failure; insertOrUpdate ignores it.
		return database.insert(USER_TABLE, null, values);
	}

	/**
	 * 更新user账号
	 */
	private void updateUserInfo(final ContentValues values, int userId) {
		// Read back as a string so it can be compared with getAppKey. When updateUserEmail put an
		// int, getAsString converts it, so 1001 becomes "1001".
		String appId = values.getAsString("appId");
		// Every row stored for this userId is updated one by one, one row per app it was saved
		// under.
		List<UserInfoBean> userInfoBeans = queryAllUserByUserId(userId);
		for (UserInfoBean u : userInfoBeans) {
			ContentValues _values = new ContentValues(values);
			// Only the row for the same app keeps appId in its values; other rows keep their own
			// appId but still get every other field. Example: userId 7 has rows for apps "10" and
			// "20". Updating with appId "20" rewrites both rows, but the "10" row keeps appId
			// "10".
			if(!u.getAppKey().equals(appId)){
				_values.remove("appId");
			}
			// Matching on the row's own userId and appId pair limits each pass to that app's rows.
			database.update(USER_TABLE, _values, "userId=? and appId=?",
					new String[] {String.valueOf(userId),String.valueOf(u.getAppKey())});
		}

	}
	
	/**
	 * Returns every row for userId in cursor order, with decoded passwords; the list is empty when
	 * there are none.
	 */
	public List<UserInfoBean> queryAllUserByUserId(int userId){
		final List<UserInfoBean> infoBeans = new ArrayList<UserInfoBean>();
		final String sql = "select * from user_table where "
				+" userId=" + userId;
		final Cursor cursor = database.rawQuery(sql, null);
		if(cursor!=null){
			// The loop is bounded by getCount, so on an empty cursor it never runs.
			cursor.moveToFirst();
			for(int i=0;i<cursor.getCount();i++){
				UserInfoBean userInfoBean = new UserInfoBean();
				setUserInfo(userInfoBean, cursor);
				infoBeans.add(userInfoBean);
				
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return infoBeans;
	}

	/** 查询所有用户信息（每个用户名一条），上次登录的在最前面*/
	public List<UserInfoBean> queryAllUserName() {
		final List<UserInfoBean> userInfoBeans = new ArrayList<UserInfoBean>();
		// The inner query keeps, for each userName among rows with accountType 0 or 2, only the
		// row with the highest _id. The outer query orders them by clientDate, newest first.
		// Example: rows with _id 3 and 8 for one name return only row 8.
		String sql = "select * from user_table where _id in (select max(_id) as id from user_table "
				+" where accountType in (0,2) group by userName) order by clientDate desc";
		final Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				UserInfoBean userInfoBean = new UserInfoBean();
				setUserInfo(userInfoBean, cursor);
				userInfoBeans.add(userInfoBean);
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return userInfoBeans;
	}

	/** 更新用户邮箱 */
	public void updateUserEmail(String email, int userId, int appId) {
		ContentValues values = new ContentValues();
		values.put("email", email);
		// appId is passed so updateUserInfo leaves other apps' appId alone; every row of this user
		// still gets the new email.
		values.put("appId", appId);
		updateUserInfo(values, userId);
	}

	/** 根据userId查询一条userInfo */
	public UserInfoBean queryLastUserInfoByUserId(int userId) {
		UserInfoBean userInfoBean = null;
		// There is no order by, so with several rows for userId, SQLite decides which one comes
		// first.
		String sql = "select * from user_table where userId = " + userId;
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			userInfoBean = new UserInfoBean();
			setUserInfo(userInfoBean, cursor);
		}
		if (cursor != null) {
			cursor.close();
		}
		return userInfoBean;
	}
	/**
	 * 
	 * 根据appId查最后一条用户登录信息
	 * 
	 */
	public UserInfoBean querLastLoginDate(int appId) {
		UserInfoBean lastUserInfo = null;
		// clientDate is a text column, so "latest" follows string order of the stored dates. The
		// method returns null when this appId has no row.
		final String sql = "select * from user_table " +
				"where appId=" + appId + " order by clientDate desc limit  1";
		final Cursor cursor = database.rawQuery(sql, null);

		if (cursor != null && cursor.getCount() > 0) {
			lastUserInfo = new UserInfoBean();
			cursor.moveToFirst();
			setUserInfo(lastUserInfo, cursor);
		}
		if (cursor != null) {
			cursor.close();
		}
		return lastUserInfo;
	}

	/**
	 * 根据用户的username,查找该用户，没有查到返回null
	 */
	public UserInfoBean querryByUserName(String username) {
		UserInfoBean userInfoBean = null;
		String sql = "select * from user_table where userName = ?";
		// String.valueOf turns a null username into the text "null", which is then looked up as a
		// literal name.
		Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(username) });
		if (cursor != null && cursor.getCount() > 0) {
			userInfoBean = new UserInfoBean();
			cursor.moveToFirst();
			setUserInfo(userInfoBean, cursor);
		}
		if (cursor != null) {
			cursor.close();
		}
		return userInfoBean;
	}

	/**
	 * The caller must already have placed the cursor on a valid row. clientDate is not copied, so
	 * beans built here leave it unset.
	 */
	private void setUserInfo(UserInfoBean userInfoBean, Cursor cursor) {
		userInfoBean
				.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
		userInfoBean
				.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
		userInfoBean.setUserPassword(
				RSAUtils.rsaDecode(cursor.getString(cursor
						.getColumnIndex("password"))));
		userInfoBean.setAccountType(cursor.getInt(cursor
				.getColumnIndex("accountType")));
		userInfoBean
				.setUserType(cursor.getInt(cursor.getColumnIndex("userType")));
		userInfoBean.setThirdPartyId(cursor.getString(cursor
				.getColumnIndex("thirdPartyId")));
		userInfoBean.setEmail(cursor.getString(cursor.getColumnIndex("email")));
		userInfoBean.setAppKey(cursor.getString(cursor.getColumnIndex("appId")));
		userInfoBean.setNickName(cursor.getString(cursor
				.getColumnIndex("nickName")));
	}

	/** 查询所有游客账号 */
	public List<UserInfoBean> queryGuest() {

		final List<UserInfoBean> userInfoBeans = new ArrayList<UserInfoBean>();
		// Selects rows with userType 0, newest clientDate first. Unlike setUserInfo, this copies
		// clientDate and sets the password column's value as stored.
		String sql = "select * from user_table where userType = 0 "
				+ " order by clientDate desc";
		final Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				UserInfoBean userInfoBean = new UserInfoBean();
				userInfoBean.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
				userInfoBean.setAppKey(cursor.getString(cursor.getColumnIndex("appId")));
				userInfoBean.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
				userInfoBean.setUserPassword(cursor.getString(cursor.getColumnIndex("password")));
				userInfoBean.setAccountType(cursor.getInt(cursor.getColumnIndex("accountType")));
				userInfoBean.setUserType(cursor.getInt(cursor.getColumnIndex("userType")));
				userInfoBean.setThirdPartyId(cursor.getString(cursor.getColumnIndex("thirdPartyId")));
				userInfoBean.setEmail(cursor.getString(cursor.getColumnIndex("email")));
				userInfoBean.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
				userInfoBean.setClientDate(cursor.getString(cursor.getColumnIndex("clientDate")));
				userInfoBeans.add(userInfoBean);
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return userInfoBeans;
	}

	/** 判断该userId在用户表中是否有记录 */
	public boolean queryExistUserByUserId(int userId) {
		// count(*) always yields exactly one row, so moveToFirst succeeds even when nothing
		// matches. The order by and limit leave that single row unchanged.
		String sql = "select count(*) as count from user_table "
				+ "where  userId =  " + userId +""
				+ "  order by clientDate desc limit 1";
		Cursor cursor = database.rawQuery(sql, null);
		boolean flag = false;
		if (cursor != null){
			cursor.moveToFirst();
			if (cursor.getInt(cursor.getColumnIndex("count")) != 0) {
				flag = true;
			} else {
				flag = false;
			}
		}
		if (cursor != null) {
			cursor.close();
		}

		return flag;
	}

	/** 根据用户名删除用户数据 */
	public int deleteUser(String userName) {
		// Removes the rows with that userName for every app and returns how many were deleted, 0
		// when none.
		int result = database.delete(USER_TABLE, "userName=?",
				new String[] { String.valueOf(userName) });
		return result;
	}
	
	/** 更新一条订单的状态 */
	public long updateOrderListInfo(final String transactionId, int status) {
		// The result stays -1 only if update throws. Otherwise it is the affected row count, 0
		// when no order has this transactionId.
		long result = -1;
		try {
			ContentValues values = new ContentValues();
			values.put("status", status);
			result = database.update(ORDER_LIST_TABLE, values,
					"transactionId= ?", new String[] { transactionId });
		} catch (Exception e) {
			e.printStackTrace();

		}
		return result;
	}
	
	/** 查询订单表中第一条数据的交易号，没有数据时返回"-1" */
	public String selectTrans() {
		String transactionId = "-1";
		// With no order by, "first" is whichever row SQLite returns first; "-1" marks an empty
		// table.
		String sql = "select * from order_list_table";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			transactionId = cursor.getString(cursor.getColumnIndex("transactionId"));
		}
		if (cursor != null) {
			cursor.close();
		}
		return transactionId;
	}

	/**
	 * 根据游戏appId、用户Id,查找出订单库中对应的这个用户的订单列表
	 */
	public List<OrderHistory> getOrderListByUserId(String appId, int userId) {
		List<OrderHistory> orderHistorys = new ArrayList<OrderHistory>();
		StringBuffer sqlSb = new StringBuffer(
				"select * from order_list_table where userId=" + userId + " and "
						+ "appId = " + appId);

		Cursor cursor = database.rawQuery(sqlSb.toString(), null);
		// On an empty cursor, moveToFirst leaves isAfterLast true, so the loop is skipped and the
		// list returned is empty.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String transactionId = cursor.getString(cursor
					.getColumnIndex("transactionId"));
			String amount = cursor.getString(cursor.getColumnIndex("amount"));
			String currency = cursor
					.getString(cursor.getColumnIndex("currency"));
			int channel = cursor.getInt(cursor.getColumnIndex("channel"));
			int status = cursor.getInt(cursor.getColumnIndex("status"));
			int chargingType = cursor.getInt(cursor
					.getColumnIndex("chargingType"));
			String clientDate = cursor.getString(cursor
					.getColumnIndex("clientDate"));

			OrderHistory oh = new OrderHistory();
			// appId and userId come from the arguments rather than the row, since the query
			// already filters on both.
			oh.setAppKey(appId);
			oh.setUserId(userId);
			oh.setTransactionId(transactionId);
			oh.setAmount(amount);
			oh.setCurrency(currency);
			oh.setChannel(channel);
			oh.setStatus(status);
			oh.setChargingType(chargingType);
			oh.setClientDate(clientDate);
			orderHistorys.add(oh);

			cursor.moveToNext();
		}

		if (cursor != null) {
			cursor.close();
		}

		return orderHistorys;
	}

	/**
	 * 存储订单列表
	 */
	public long saveOrderListInfo(OrderHistory orderHistory) {
		ContentValues cv = new ContentValues();
		cv.put("userId", orderHistory.getUserId());
		cv.put("appId", orderHistory.getAppKey());
		cv.put("transactionId", orderHistory.getTransactionId());
		cv.put("amount", orderHistory.getAmount());
		cv.put("currency", orderHistory.getCurrency());
		cv.put("channel", orderHistory.getChannel());
		cv.put("status", orderHistory.getStatus());
		cv.put("chargingType", orderHistory.getChargingType());
		cv.put("clientDate", orderHistory.getClientDate());
		try {
			// insertOrThrow reports a failed insert as SQLException; catching it makes failure
			// return -1, while success returns the row id.
			return database.insertOrThrow(ORDER_LIST_TABLE, null, cv);
		} catch (SQLException sqlE) {
			sqlE.printStackTrace();
		}
		return -1;
	}

	/**
	 * 关闭数据库并置空
	 */
	public void setDataBaseNULL() {
		// Afterwards the field is null, so a new DBHelper is needed before any further database
		// work.
		if (database != null) {
			database.close();
		}
		database = null;
	}

}
