package com.dratalia.times.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratalia.times.R;
import com.dratalia.times.adapter.SectionedExpandableAdapter;
import com.dratalia.times.bean.MemberBean;
import com.dratalia.times.bean.info.ContactInfo;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.view.FancyIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人界面
 */
public class ContactsActivity extends Activity implements View.OnClickListener {
	private TextView titleView;
	private ImageView backButton;

	Context context = null;

	private List<String> names = new ArrayList<String>();
	private String[] displayItems = {};

	private String displayItem;

	private static final String[] CONTACT_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };

	private String stripPrefix(String s, String prefix) {

		if (prefix.length() > 0 && s.startsWith(prefix)) {
			s = s.substring(prefix.length());
		}

		return s;
	}

	ExpandableListView listview;
	SectionedExpandableAdapter<MemberBean> adapter;
	ArrayList<ContactInfo> contacts;
	private String loanApplicationNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		contacts = new ArrayList<ContactInfo>();
		initViews();
		// 获取手机联系人
		readPhoneContacts();
		// 获取sim联系人
		readSimContacts();
		buildDisplayList();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getText(R.string.linkman));
		backButton = (ImageView) findViewById(R.id.qr_layout_back_iv);
		listview = (ExpandableListView) findViewById(R.id.my_manage_item_lv);
		backButton.setOnClickListener(this);
		loanApplicationNo = getIntent().getStringExtra("loanapplicationno");
	}

	private void buildDisplayList() {
		Logger.log(ContactsActivity.class,"初始化list数据");
		String fullname;
		for (ContactInfo item : contacts) {
			String memberNumber = item.getCONTACTNO();
			fullname=item.getFULLNAME();
			switch (item.getFULLNAME().length()) {
			    case 2:	displayItem = "    "+fullname + "                                " + memberNumber;
					break;
				case 3:	displayItem = "    "+fullname + "                            " + memberNumber;
						break;
				case 4:	displayItem = "    "+fullname + "                         " + memberNumber;
					break;
			    case 5:	displayItem = "    "+fullname + "                     " + memberNumber;
					break;
			    case 6:	displayItem = "    "+fullname + "                 " + memberNumber;
					break;
			    case 7:	displayItem = "    "+fullname + "             " + memberNumber;
					break;
			    case 8:	displayItem = "    "+fullname + "          " + memberNumber;
					break;
			    case 9:	displayItem = "    "+fullname + "      " + memberNumber;
					break;
			    case 10:	displayItem = "    "+fullname + "  " + memberNumber;
					break;
			    default:	displayItem = "    "+fullname + "  " + memberNumber;
			    		break;
			}
			Logger.log(ContactsActivity.class,"--查询员工："+displayItem);
			names.add(displayItem);
		}

		showNameList(names);
	}

	private void setupIndexedList(List<MemberBean> items) {
		adapter = new ContactsAdapter(this,listview, items,R.layout.item_man);
		adapter.attach();

		FancyIndexer fancyIndexer = (FancyIndexer) findViewById(R.id.bar);
		fancyIndexer.setOnLetterSelectedListener(new ContactsIndexerListener(
				this));
	}

	/** Read all the contacts name and phone.*/
	private void readPhoneContacts() {
		ContentResolver cr = getContentResolver();
		Cursor cursor = cr.query(Phone.CONTENT_URI, null, null, null, null);
		ContactInfo contact;
		while (cursor.moveToNext()) {
			String phoneName = cursor.getString(cursor
					.getColumnIndex(Phone.DISPLAY_NAME));
			String phone = cursor.getString(cursor
					.getColumnIndex(Phone.NUMBER));
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phoneName))
				continue;
			phone = stripPrefix(phone, "+86");
			phone = phone.replaceAll("\\s*", ""); // remove white space.
			contact = new ContactInfo(phoneName, phone);
			contact.setLOANAPPLICATIONNO(loanApplicationNo);
			Logger.log(ContactsActivity.class,"name=" + phoneName + "--phone=" + phone);
			if (!contacts.contains(contact)) {
				contacts.add(contact);
			}
		}
		cursor.close();
		Logger.log(ContactsActivity.class,contacts.toString());
	}

	/** Read all the SIM card contacts name and phone.*/
	private void readSimContacts() {
		ContentResolver cr = getContentResolver();
		Cursor cursor = cr.query(Uri.parse("content://icc/adn"),
				CONTACT_PROJECTION, null, null, null);

		if (cursor != null) {
			while (cursor.moveToNext()) {
				String phone = cursor.getString(1);
				String name = cursor.getString(0);
				if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name))
					continue;
				phone = stripPrefix(phone, "+86");
				phone = phone.replaceAll("\\s*", ""); // remove white space.
				ContactInfo contact = new ContactInfo(name, phone);
				contact.setLOANAPPLICATIONNO(loanApplicationNo);
				Logger.log(ContactsActivity.class,"name=" + name + "--phone=" + phone);
				if (!contacts.contains(contact)) {
					contacts.add(contact);
				}
			}
			cursor.close();
		}
	}

	public void showNameList(List<String> items) {
		displayItems = items.toArray(new String[items.size()]);

		List<MemberBean> displayItemArrayList = new ArrayList<MemberBean>();
		for (String item : displayItems) {
			displayItemArrayList.add(new MemberBean(item));
		}
		setupIndexedList(displayItemArrayList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qr_layout_back_iv:
			finish();
			break;
		}
	}

}
