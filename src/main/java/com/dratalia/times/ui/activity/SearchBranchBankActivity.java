/*
 * Searches a fixed list of bank branches loaded from the all_branch_bank string array. Each entry
 * is split on "-" into a name (part 0) and a number (part 1). initData loads the list and builds
 * the hint, auto-complete and result adapters, so it must run before initView. initView passes
 * those adapters to the SearchView and ListView, then runs a first search for the "bankName"
 * extra. The listener callbacks onRefreshAutoComplete and onSearch refill the same list objects in
 * place and notify their adapters, and a tip view is shown when nothing matches.
 */
package com.dratalia.times.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.adapter.BankBranchAdapter;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.view.SearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分行搜索
 */
public class SearchBranchBankActivity extends BaseActivity implements
		View.OnClickListener, SearchView.SearchListener {


	/**
	 * Branch numbers. They stay index-aligned with resultData because both lists are filled by the
	 * same filter over the same list; only resultData is given to the adapter.
	 */
	List<String> resultNumberData;
	List<String> resultData;

	// 输入框的提示数据的个数
	private static int DEFAULT_HINT_SIZE = 4;
	// 记录提示数据的变量
	private List<String> hintData;
	// 输入框提示数据的适配器
	private ArrayAdapter<String> hintAdapter;
	// 自动补全的数据的适配器
	private ArrayAdapter<String> autoCompleteAdapter;
	// 自动补全的数据
	private List<String> autoCompleteData;
	// 搜索结果的显示数据的适配器
	private BankBranchAdapter resultAdapter;

	// 显示搜索结果的ListView
	private ListView lvResults;

	// 搜索控件
	private SearchView searchView;

	// 提示数据的个数
	private static int hintSize = DEFAULT_HINT_SIZE;

	private String[] items;
	private List<String> list = new ArrayList<String>(); // 转换成list

	private String bankName;
	private TextView cannot_support_bank_tips; // 不支持的银行卡的提示文字

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_branch_bank_activity);

		initData();
		initView();

	}

	private void initData() {
		bankName = getIntent().getStringExtra("bankName");
		Logger.log(SearchBranchBankActivity.class, "bankName:" + bankName);

		getXMLData(); // 获取xml里面的数据
		getHintData(); // 获取输入框的数据
		getAutoCompleteData(null); // 获取自动补全的数据
		getResultData(null); // 获取用于显示结果的数据
	}

	private void getXMLData() {

		items = getResources().getStringArray(R.array.all_branch_bank); // 获取xml里面的数据并转换成字符串数组
		// Arrays.asList returns a fixed-size list backed by items; the list is only read.
		list = Arrays.asList(items); // 字符串转换成list

	}

	private void initView() {
		setTopTitle("银行卡检索");

		lvResults = (ListView) findViewById(R.id.main_lv_search_results);
		searchView = (SearchView) findViewById(R.id.main_search_layout);

		cannot_support_bank_tips = (TextView) findViewById(R.id.cannot_support_bank_tips);

		searchView.setSearchListener(this);
		searchView.setDefaultAdapter(hintAdapter);
		searchView.setAutoCompleteAdapter(autoCompleteAdapter);	
		lvResults.setOnItemClickListener(new BranchBankItemClickListener(this));
		search(bankName);
		
	}

	/**
	 * 获取输入框的提示文本
	 */
	private void getHintData() {
		// hintSize is only the starting capacity here; all four hints are added no matter what its
		// value is.
		hintData = new ArrayList<String>(hintSize);
		hintData.add("中国银行");
		hintData.add("中国工商银行");
		hintData.add("中国农业银行");
		hintData.add("中国建设银行");
		hintAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, hintData);
	}

	/**
	 * 获取自动补全的数据
	 */
	private void getAutoCompleteData(String hint) {
		// The first call, from initData with null, only creates the empty list. Later calls need a
		// non-null hint, because trim is called on it.
		if (autoCompleteData == null) {
			autoCompleteData = new ArrayList<String>(hintSize);
		} else {
			// 根据提示信息更新自动补全数据
			autoCompleteData.clear();
			int count = 0;
			// Keeps at most hintSize names, in list order. Example: with hintSize 4 and five
			// matching entries, four names are added and the loop breaks at the fifth. An empty
			// hint matches every entry, since every string contains "".
			for (int i = 0; i < list.size(); i++) {
				if (count < hintSize) {

					if (list.get(i).contains(hint.trim())) {
						String[] split = list.get(i).split("-");
						autoCompleteData.add(split[0]);
						count++;
					}
				} else {
					break;
				}
			}

		}

		// The adapter holds this same list object, so clearing it, refilling it and notifying is
		// enough. A new list put in its place would not reach the adapter.
		if (autoCompleteAdapter == null) {
			autoCompleteAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, autoCompleteData);
		} else {
			autoCompleteAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取ListView中显示的结果的数据
	 */
	private void getResultData(String hint) {

		// As with auto-complete, the first null call only creates the lists; later calls collect
		// every match with no limit. Example: an entry "X-123" that matches adds "X" to resultData
		// and "123" to resultNumberData.
		if (resultNumberData == null) {
			resultNumberData = new ArrayList<String>();
		} else {
			// 根据提示信息更新要显示的数据
			resultNumberData.clear();
			for (int i = 0; i < list.size(); i++) {

				if (list.get(i).contains(hint.trim())) {
					String[] split = list.get(i).split("-");
					resultNumberData.add(split[1]);
				}
			}
		}

		if (resultData == null) {
			resultData = new ArrayList<String>();
		} else {
			// 根据提示信息更新要显示的数据
			resultData.clear();

			for (int i = 0; i < list.size(); i++) {

				if (list.get(i).contains(hint.trim())) {
					String[] split = list.get(i).split("-");
					resultData.add(split[0]);
				}
			}
		}

		if (resultAdapter == null) {
			resultAdapter = new BankBranchAdapter(this, resultData,
					R.layout.branch_bank_item_list);
		} else {
			resultAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs the first search from initView. Unlike onSearch, it leaves the tip's visibility
	 * unchanged when results are found.
	 */
	private void search(String kw) {

		getResultData(kw);
		if (resultData != null && resultData.size() > 0) {
			lvResults.setVisibility(View.VISIBLE);
			// The adapter is attached by the first search that finds results; later searches only
			// notify it.
			if (lvResults.getAdapter() == null) {
				lvResults.setAdapter(resultAdapter);
			} else {
				resultAdapter.notifyDataSetChanged();
			}
		} else {
			cannot_support_bank_tips.setVisibility(View.VISIBLE);
			lvResults.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置建议框的大小
	 */
	public static void setHintSize(int hintSize) {
		SearchBranchBankActivity.hintSize = hintSize;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void onRefreshAutoComplete(String s) {
		getAutoCompleteData(s);
	}

	@Override
	public void onSearch(String kw) {
		// Same flow as search, but on success it hides the tip first, so a tip left by an earlier
		// empty search goes away.
		getResultData(kw);
		if (resultData != null && resultData.size() > 0) {
			cannot_support_bank_tips.setVisibility(View.GONE);
			lvResults.setVisibility(View.VISIBLE);
			if (lvResults.getAdapter() == null) {
				lvResults.setAdapter(resultAdapter);
			} else {
				resultAdapter.notifyDataSetChanged();
			}
		} else {
			cannot_support_bank_tips.setVisibility(View.VISIBLE);
			lvResults.setVisibility(View.GONE);
		}
	}

}
