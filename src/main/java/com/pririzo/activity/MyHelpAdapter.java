/*
 * A ListView adapter that pairs question and answer strings by position. Tapping a question
 * toggles its answer, and a row with an empty question shows only its answer, always open. The
 * open rows are kept as a set of positions, and the overridden notifyDataSetChanged clears that
 * set. A caller that refreshes the lists for another topic therefore starts with every answer
 * collapsed, while a toggle redraws through the superclass method so the set survives.
 */
package com.pririzo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pririzo.util.MResource;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 游戏帮助列表: 每行一个问题, 点问题显示(再点收起)它的解答; 问题为空的行只有解答, 一直显示
 */
public class MyHelpAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<String> questionList;
	private ArrayList<String> answerList;
	// 已展开解答的行; 换一类问题时清空
	private HashSet<Integer> opened = new HashSet<Integer>();

	public MyHelpAdapter(Context context, ArrayList<String> questionList, ArrayList<String> answerList) {
		this.mInflater = LayoutInflater.from(context);
		this.questionList = questionList;
		this.answerList = answerList;
	}

	@Override
	public int getCount() {
		// The row count follows the answer list, so the question list must be at least as long,
		// since getView reads it at the same position.
		return answerList.size();
	}

	@Override
	public Object getItem(int position) {
		return answerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(MResource.getIdByName("layout", "gametips_item"), null);
			holder = new Holder();
			holder.question = (TextView) convertView.findViewById(MResource.getIdByName("id", "tips_question"));
			holder.answer = (TextView) convertView.findViewById(MResource.getIdByName("id", "tips_answer"));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final int pos = position;
		String question = questionList.get(position);
		holder.question.setText(question);
		holder.question.setVisibility(question.length() == 0 ? View.GONE : View.VISIBLE);
		holder.question.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// remove returns false when the row was closed, so one call either closes an open
				// row or, falling through to add, opens it.
				if (!opened.remove(pos)) {
					opened.add(pos);
				}
				// This calls the superclass directly, because the overridden notifyDataSetChanged
				// would clear the set just changed and close every answer again.
				MyHelpAdapter.super.notifyDataSetChanged();
			}
		});
		holder.answer.setText(answerList.get(position));
		// Both visibilities are set on every call, so a recycled row view never keeps the previous
		// row's open or closed state.
		holder.answer.setVisibility(question.length() == 0 || opened.contains(position) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		opened.clear();
		super.notifyDataSetChanged();
	}

	class Holder {
		TextView question;
		TextView answer;
	}
}
