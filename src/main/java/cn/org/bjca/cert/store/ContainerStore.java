/*
 * Keeps container records and two single-value settings in DbStore tables, one table per container
 * name with a fixed prefix. Within a container a record's sequence number serves as its counter,
 * so slots 1 and 2 are found by matching sequences from a cursor over all rows. Each method opens
 * its table, walks the cursor, reads, updates or inserts, then closes both. When a setting table
 * has rows but none at sequence 1, the table is dropped and recreated. Records are RecordState
 * objects serialized with RecordCodec and carry version, counter, keys and certificate.
 */
package cn.org.bjca.cert.store;

import android.content.Context;

import cn.org.bjca.base.util.codec.RecordCodec;
import cn.org.bjca.db.DbStore;
import cn.org.bjca.db.RecordCursor;
import cn.org.bjca.db.RecordState;

import java.io.IOException;

/**
 * 证书数据存储
 *
 */
public final class ContainerStore {

	private Context context;


	/**
	 * 构造方法
	 * @param context
	 */
	public ContainerStore(Context context) {
		this.context = context;
	}

	/**
	 * The prefix keeps container tables apart from the lock and login tables, and
	 * clearCertContainers finds them by it.
	 */
	private static String toContainerName(String name) {
		return "BJCAA_" + name;
	}




	/**
	 * 获得电子锁随机数
	 * @return
	 */
	public final byte getLockValue() throws IOException {
		DbStore dbStore = DbStore.open("BJCA_LOCK_NO",this.context);
		RecordCursor cursor = dbStore.queryAll();
		int count = cursor.getCount();
		byte lockValue=0;
		if (count > 0) {
			for (int i = 0; i < cursor.getCount(); i++) {
				int sequence = cursor.nextSequence();
				byte[] record = dbStore.readRecord(sequence);
				if(sequence == 1) {
					lockValue = record[0];
					break;
				}
			}
		}

		dbStore.close();
		cursor.close();
		return lockValue;
	}

	/**
	 * 签名版本
	 * @param name
	 * @param keyId
	 * @return
	 */
	public final int getKeyUsage(String name, int keyId) {
		int keyUsage = 0;
		try {
			byte[] sdContainer = getEntry(name, keyId);
			RecordState state = RecordCodec.decode(sdContainer);
			keyUsage = state.getVersion();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return keyUsage;
	}



	/**
	 * 设置电子锁随机数
	 * @param value
	 */
	public final void setLockValue(byte value) throws IOException {
		DbStore dbStore = DbStore.open("BJCA_LOCK_NO",this.context);
		RecordCursor cursor = dbStore.queryAll();
		byte[] bytes = new byte[1];
		bytes[0] = value;

		if(cursor.getCount() > 0){
			int sequence = 0;
			boolean status=false;
			for(int i=0; i<cursor.getCount(); i++){
				sequence = cursor.nextSequence();
				if(sequence == 1){
					dbStore.update(sequence,bytes,0,bytes.length);
					status =  true;
					break;
				}
			}

			if(!status){
				if(cursor.getCount() > 0){
					dbStore.close();
					DbStore dbStore1 = DbStore.open("BJCA_LOCK_NO",this.context);
					dbStore1.dropTable("BJCA_LOCK_NO");
					dbStore1.close();
					dbStore1 = DbStore.open("BJCA_LOCK_NO",this.context);
					dbStore1.insert(bytes,0,bytes.length);
					dbStore1.close();
					cursor.close();
					return;
				}else{
					dbStore.insert(bytes,0,bytes.length);
				}
			}
		}else{
			dbStore.insert(bytes,0,bytes.length);
		}
		dbStore.close();
		cursor.close();
	}

	/**
	 * 保存密码
	 * @param password
	 */
	public final void saveLoginInfo(byte[] password) {
		DbStore dbStore = DbStore.open("BJCA_LOGIN_INFO",this.context);
		RecordCursor cursor = dbStore.queryAll();
		if(cursor.getCount() > 0){
			int sequence = 0;
			boolean status=false;
			for(int i=0; i<cursor.getCount(); i++){
				sequence = cursor.nextSequence();
				if(sequence == 1){
					dbStore.update(sequence,password,0,password.length);
					status =  true;
					break;
				}
			}
			if(!status){
				dbStore.close();
				DbStore dbStore1 = DbStore.open("BJCA_LOGIN_INFO",this.context);
				dbStore1.dropTable("BJCA_LOGIN_INFO");
				dbStore1.close();
				dbStore1 = DbStore.open("BJCA_LOGIN_INFO",this.context);
				RecordCursor cursor1 = dbStore1.queryAll();
				dbStore1.insert(password,0,password.length);
				dbStore1.close();
				cursor1.close();
				cursor.close();
				return;
			}
		}else{
			dbStore.insert(password,0,password.length);
		}
		dbStore.close();
		cursor.close();
	}




	/**
	 * 签名和加密证书列表
	 * @param name
	 * @param counter
	 * @param data
	 * @return
	 * @throws IOException
	 */
	public final boolean saveEntry(String name, int counter, byte[] data) throws IOException {
		if ((name == null) || (name.trim().length() == 0)|| (data == null) || (data.length == 0)) {
			return false;
		}
		DbStore dbStore = DbStore.open(toContainerName(name),this.context);
		RecordCursor cursor = dbStore.queryAll();

		if(cursor.getCount() > 0){
			int sequence = 0;
			boolean status=false;
			for(int i=0; i<cursor.getCount(); i++){
				sequence = cursor.nextSequence();
				if(sequence == counter){
					RecordState recordState = RecordCodec.decode(dbStore.readRecord(sequence));
					recordState.setCertificate(data);
					byte[] bytes2 = RecordCodec.encode(recordState);
					dbStore.update(counter, bytes2, 0, bytes2.length);
					status =  true;
					break;
				}
			}
			if(!status){
				RecordState recordState1 = new RecordState();
				recordState1.setCounter(counter);
				recordState1.setCertificate(data);
				byte[] bytes1 = RecordCodec.encode(recordState1);
				dbStore.insert(bytes1,0,bytes1.length);
			}
		}else{
			RecordState recordState = new RecordState();
			recordState.setCounter(counter);
			recordState.setCertificate(data);
			byte[] bytes = RecordCodec.encode(recordState);
			// For counter 2 on an empty table, a zero-length row goes in first, relying on inserts
			// taking sequences 1 then 2, so the record lands at sequence 2 where getEntry looks
			// for it.
			if(counter == 1){
				dbStore.insert(bytes,0,bytes.length);
			}else{
				dbStore.insert(bytes,0,0);
				dbStore.insert(bytes,0,bytes.length);
			}
		}
		dbStore.close();
		cursor.close();
		return true;
	}


	/**
	 * 签名和加密证书数据
	 * @param name
	 * @param data
	 * @param certData
	 * @return
	 * @throws IOException
	 */
	public final boolean saveKeyEntry(String name, byte[] data,byte[] certData) throws IOException {
		if ((name == null) || (name.trim().length() == 0)) {
			return false;
		}

		//建立存储数据表
		DbStore dbStore = DbStore.open(toContainerName(name),this.context);
		RecordCursor cursor = dbStore.queryAll();
		if(data != null){
			RecordState recordState = RecordCodec.decode(data);
			if(recordState.getCounter()!=1 && recordState.getCounter()!=2){
				dbStore.close();
				cursor.close();
				return false;
			}
			if(cursor.getCount() > 0){
				int sequence = 0;
				boolean status=false;
				for(int i=0; i<cursor.getCount(); i++){
					sequence = cursor.nextSequence();
					if(sequence == recordState.getCounter()){
						dbStore.update(sequence,data,0,data.length);
						status =  true;
						break;
					}
				}
				if(!status){
					dbStore.insert(data,0,data.length);
				}
			}else{
				if(recordState.getCounter() == 1){
					dbStore.insert(data,0,data.length);
				}else{
					// Uses the same placeholder as saveEntry, so a first record with counter 2
					// sits at sequence 2.
					dbStore.insert(data,0,0);
					dbStore.insert(data,0,data.length);
				}
			}
		}
		dbStore.close();
		cursor.close();
		return true;
	}


	/**
	 * 获取登录信息
	 * @return
	 */
	public final byte[] getLoginInfo() throws IOException {
		byte[] cert=null;
		DbStore dbStore = DbStore.open("BJCA_LOGIN_INFO",this.context);
		if(dbStore != null){
			RecordCursor cursor = dbStore.queryAll();
			if(cursor.getCount() > 0){
				for(int i=0; i<cursor.getCount(); i++){
					int sequence = cursor.nextSequence();
					cert = dbStore.readRecord(sequence);
					if(sequence == 1) {
						break;
					}
				}
			}
			dbStore.close();
			cursor.close();
		}
		return cert;
	}


	/**
	 * The table list is checked first, so a missing container gives null without being opened.
	 * Otherwise the row whose sequence equals counter is returned, or null if none matches.
	 */
	public final byte[] getEntry(String name, int counter) {
		String[] tableNames = DbStore.listTables(this.context);
		String containerName = toContainerName(name);
		if ((tableNames != null) && (tableNames.length > 0)) {
			for (int i = 0; i < tableNames.length; i++) {
				if (containerName.equals(tableNames[i])) {
					DbStore dbStore = DbStore.open(containerName,this.context);
					RecordCursor cursor = dbStore.queryAll();
					if(cursor.getCount() > 0){
						for(int j=0; j<cursor.getCount(); j++){
							int sequence = cursor.nextSequence();
							byte[] record = dbStore.readRecord(sequence);
							if(sequence == counter) {
								dbStore.close();
								cursor.close();
								return record;
							}
						}
					}
					dbStore.close();
					cursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * 删除证书表
	 */
	public final void clearCertContainers() {
		for (String tableName : DbStore.listTables(this.context))
			if (tableName.contains("BJCAA_")) {
				DbStore dbStore = DbStore.open(tableName,this.context);
				dbStore.dropTable(tableName);
				dbStore.close();
			}
	}

	/**
	 * 删除电子锁表
	 */
	public final void clearLockValue() throws IOException {
		DbStore dbStore = DbStore.open("BJCA_LOCK_NO",this.context);
		dbStore.dropTable("BJCA_LOCK_NO");
		dbStore.close();
	}

	/**
	 *删除登录信息表
	 */
	public final void clearLoginInfo() throws IOException {
		DbStore dbStore = DbStore.open("BJCA_LOGIN_INFO",this.context);
		dbStore.dropTable("BJCA_LOGIN_INFO");
		dbStore.close();
	}
}
