/*
 * Keeps a stack of task numbers and shows one fragment per task inside a layout container.
 * proceeFragment pushes a task and shows its fragment. backFragment pops one and shows the
 * previous task, finishing the activity once the stack is empty. Fragments are tagged with their
 * task number, so returning to a task reuses the fragment already added instead of creating a new
 * one.
 */
package com.bf.sdk.baseview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.bf.sdk.util.string.ResourceUtil;

import java.util.ArrayList;

public abstract class BaseFragmentActivity extends BaseActivity {
	
	private Fragment currentFragment = null;
	public BaseFragmentActivity instance;
	/**
	 * Task numbers in visit order, created in onCreate; the last entry is the task whose fragment
	 * is on screen.
	 */
	private ArrayList<Integer> task;
	
	protected abstract Fragment createFragemnt(int taskType);
	
	protected abstract int fragmentLayout();
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		task = new ArrayList<Integer>();
	}
	
	public void proceeFragment(int nextTask){
		task.add(nextTask);
		process(nextTask, false);
	}

	public void backFragment() {
		// Needs at least one pushed task, because remove on an empty list throws.
		task.remove(task.size() - 1);
		if (task.size() == 0) {
			instance.finish();
		} else {
			process(task.get(task.size() - 1), true);
		}
	}

	private void process(int taskType, boolean isBack) {
		FragmentTransaction fragmentTransaction = instance
				.getSupportFragmentManager().beginTransaction();
		Fragment fragmentNew = instance.getSupportFragmentManager()
				.findFragmentByTag(String.valueOf(taskType));
		// The very first fragment has nothing to hide, so no animation is set for it.
		if (currentFragment != null) {
			if (!isBack) {
				fragmentTransaction.setCustomAnimations(
						ResourceUtil.getAnimId(instance, "anim_enter"),
						ResourceUtil.getAnimId(instance, "anim_exit"));
			} 
			else {
				fragmentTransaction.setCustomAnimations(
						ResourceUtil.getAnimId(instance, "back_enter"),
						ResourceUtil.getAnimId(instance, "back_exit"));
			}
			// The old fragment is hidden, not removed, so a later visit can find it by its tag and
			// show it again.
			fragmentTransaction.hide(currentFragment);
		}

		if (fragmentNew != null && fragmentNew.isAdded()) {
			fragmentTransaction.show(fragmentNew).commit();
		} 
		else {
			fragmentNew = createFragemnt(taskType);
			fragmentTransaction.add(fragmentLayout(), fragmentNew,
					String.valueOf(taskType)).commit();
		}
		// This must track the fragment just shown, so that the next transition hides the right
		// one.
		currentFragment = fragmentNew;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key finishes the whole activity rather than calling backFragment to step back
		// one task.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;
	}
}
