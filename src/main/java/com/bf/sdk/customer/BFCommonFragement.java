/*
 * Shows a customer help screen: a list of question categories, a list of questions for the chosen
 * category, and an answer panel. Tapping category 0 or 1 loads the matching question and answer
 * string arrays and swaps in a new question adapter. Tapping a question hides the lists and shows
 * that question with its answer. The questions and answers arrays are parallel, indexed by the
 * same list position, and are always replaced together.
 */
package com.bf.sdk.customer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.sdk.adpter.ProblemAdapter;
import com.bf.sdk.adpter.QuestionAdapter;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.string.ResourceUtil;

public class BFCommonFragement extends Fragment {

	public static String TAG = BFCommonFragement.class.getName();
	/**
	 * Taken from getActivity() in onCreate, so this fragment must be hosted by BFCustomerActivity
	 * or the cast throws. It serves as the Context for every resource lookup below.
	 */
	private BFCustomerActivity instance;

	private ListView mListView;

	private String[] questions; // 常见问题

	/**
	 * Parallel to questions: tapping question i shows answers[i].
	 */
	private String[] answers;

	private QuestionAdapter questionAdapter;

	TextView	answerTx;

	TextView questionTx;

	RelativeLayout answerLl;

	LinearLayout problemLl;
	private ProblemAdapter mProbemAdapter;
	private ListView vProblemLv;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = (BFCustomerActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with attach set to false, because the fragment manager adds the returned view
		// to the container itself.
		return inflater.inflate(ResourceUtil.getLayoutId(instance, "bf_fragment_common_landscape"),
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	private void initView(View view) {
		answerLl = (RelativeLayout) view.findViewById(ResourceUtil.getId(instance, "layout_answer_list"));
		problemLl = (LinearLayout) view.findViewById(ResourceUtil.getId(instance, "layout_question_list"));
		vProblemLv = (ListView) view.findViewById(ResourceUtil
				.getId(instance, "cg_customer_problem"));
		questionTx = (TextView) view.findViewById(ResourceUtil.getId(instance, "question_tx"));
		answerTx = (TextView) view.findViewById(ResourceUtil.getId(instance, "answer_tx"));
		TextView customerPh= (TextView) view.findViewById(ResourceUtil.getId(instance, "txt_customer"));
		// The phone text is set only when a config manager exists; otherwise the layout's own text
		// stays.
		if (SDKBFGamesManager.getInstance().getConfigManager() != null) {
			customerPh.setText(SDKBFGamesManager.getInstance().getConfigManager().getCustomerPhone());
		}
		// The listener uses mListView, which is assigned further down; this works because clicks
		// can only arrive after initView has returned.
		vProblemLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Marks the tapped category and switches from the answer panel back to the
				// question list.
				mProbemAdapter.setSelectedPos(position);
				problemLl.setVisibility(View.VISIBLE);
				answerLl.setVisibility(View.GONE);
				// Positions other than 0 and 1 still switch the panels but leave the current
				// question and answer arrays in place.
				switch (position) {
					case 0:
						questions = instance.getResources().getStringArray(
								ResourceUtil.getArrayId(instance, "customer_question"));
						answers = instance.getResources().getStringArray(
								ResourceUtil.getArrayId(instance, "customer_answer"));
						questionAdapter = new QuestionAdapter(instance,questions);
						mListView.setAdapter(questionAdapter);
						break;
					case 1:
						questions = instance.getResources().getStringArray(
								ResourceUtil.getArrayId(instance, "customer_question_pay_type"));
						answers = instance.getResources().getStringArray(
								ResourceUtil.getArrayId(instance, "ui_customer_answer_payment"));
						questionAdapter = new QuestionAdapter(instance,questions);
						mListView.setAdapter(questionAdapter);
						break;
				}
			}
		});
		String[] questionTypes = getResources().getStringArray(
				ResourceUtil.getArrayId(instance, "customer_question_type"));
		mProbemAdapter = new ProblemAdapter(instance,questionTypes);
		vProblemLv.setAdapter(mProbemAdapter);

		mListView = (ListView) view.findViewById(ResourceUtil
				.getId(instance, "list_view_question"));
		// Category 0 content is loaded up front, so a question list is shown before any category
		// is tapped.
		questions = instance.getResources().getStringArray(
				ResourceUtil.getArrayId(instance, "customer_question"));

		answers = instance.getResources().getStringArray(
				ResourceUtil.getArrayId(instance, "customer_answer"));

		questionAdapter = new QuestionAdapter(instance,questions);
		mListView.setAdapter(questionAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				problemLl.setVisibility(View.GONE);
				answerLl.setVisibility(View.VISIBLE);
				// The same position indexes both arrays, which stay in step because every branch
				// above loads them as a pair.
				questionTx.setText(questions[position]);
				answerTx.setText(answers[position]);
			}
		});
	}

}
