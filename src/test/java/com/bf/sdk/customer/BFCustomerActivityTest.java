/*
 * Checks the customer-service screen: its title, the service phone, the category and question
 * lists, and the answer panel. The test opens the screen directly once the demo host has started.
 * It reads rows by asking each list's adapter for a view and taps rows with performItemClick.
 */
package com.bf.sdk.customer;

import static org.junit.Assert.assertEquals;
import static testing.BfDemo.id;
import static testing.BfDemo.text;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import testing.BfDemo;

@RunWith(RobolectricTestRunner.class)
public class BFCustomerActivityTest {

    private static String item(ListView list, int position, String name) {
        // Builds a fresh row from the adapter rather than reading a child, so it works even when
        // the list has not been laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id(name))).getText().toString();
    }

    private static void tap(ListView list, int position) {
        // The position doubles as the row id passed to the click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void showsQuestionsByCategoryTheTappedAnswerAndThePhone() throws Exception {
        StandInServer.start();
        BfDemo.start();
        BFCustomerActivity customer = Robolectric.buildActivity(BFCustomerActivity.class).setup().get();
        assertEquals("客服中心", text(customer, "bf_tv_title"));
        assertEquals("400-800-1234", text(customer, "txt_customer"));
        ListView categories = (ListView) customer.findViewById(id("cg_customer_problem"));
        ListView questions = (ListView) customer.findViewById(id("list_view_question"));
        assertEquals("账号问题", item(categories, 0, "problem_tx"));
        assertEquals("充值问题", item(categories, 1, "problem_tx"));
        // The first category is selected at start and lists five questions.
        assertEquals(5, questions.getAdapter().getCount());
        tap(questions, 1);
        assertEquals(View.VISIBLE, customer.findViewById(id("layout_answer_list")).getVisibility());
        assertEquals("如何修改密码？", text(customer, "question_tx"));
        assertEquals(true, text(customer, "answer_tx").contains("修改密码"));
        tap(categories, 1);
        // Choosing another category hides the open answer and refills the question list.
        assertEquals(View.GONE, customer.findViewById(id("layout_answer_list")).getVisibility());
        assertEquals("在哪里查看充值记录？", item(questions, 1, "textview"));
        tap(questions, 1);
        assertEquals(true, text(customer, "answer_tx").contains("充值记录"));
    }
}
