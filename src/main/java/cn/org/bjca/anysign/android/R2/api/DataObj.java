package cn.org.bjca.anysign.android.R2.api;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.template.PDFCrdRule;

/**
 * 数据签名对象.
 * 
*/
public class DataObj implements Cloneable {

	/**
	 * 签名类型-图片.
	 */
	protected static final int TYPE_PHOTO = 1;

	/**
	 * 签名类型-音频.
	 */
	protected static final int TYPE_AUDIO = 2;

	/**
	 * 签名类型-视频.
	 */
	protected static final int TYPE_VIDEO = 3;

	/**
	 * 数据内容的ID号.
	 */
	@FieldAnnotation
	public int Cid;

	/**
	 * 数据的name标识.
	 */
	@FieldAnnotation
	public String Name;

	/**
	 * 业务抽取数据的hash.
	 */
	@FieldAnnotation
	protected String PointHash;

	/**
	 * 所属的签批图的Cid号.
	 */
	@FieldAnnotation
	protected int OwnerCid = 0;

	/***
	 * 存证信息类型，默认相片类型.
	 */
	protected int evidenceType = DataObj.TYPE_PHOTO;

	/**
	 * 存证信息内容索引，默认0.
	 */
	protected int evidenceIndex = 0;

	/**
	 * 数据内容.
	 */
	@FieldAnnotation
	protected String Data = null;

	/**
	 * 是否直接压缩进签名.
	 */
	public boolean encodeToDataGram = false;

	/**
	 * 是否将数据内容保存到存储中.
	 */
	public boolean saveContentToRom = false;

	/**
	 * 是否启用GEO.
	 */
	public boolean geoEnabled = false;

	/**
	 * 是否为必须签批的对象.
	 * 默认为<code>false</code>.
	 */
	public boolean nessesary = false;
	
	/**
	 * 数据格式.
	 */
	@FieldAnnotation
	public String Format;
	
	/**
	 * pdf CRD 模版规则信息.
	 */
	@FieldAnnotation
	protected PDFCrdRule PDFCrdRule;
	
	/**
	 * 初始化同 {@link #DataObj(int, boolean)}，附加数据内容和name标识.
	 *
	 * @param cId  内容id号
	 * @param data  需要签名的数据
	 * @param contextData 数据的name标识
	 * @param nessesary 表示是否为必须签批的对象
	 * @param encodeToDataGram 是否直接压缩进签名
	 */
	protected DataObj(int cId, String data, String contextData,boolean nessesary, boolean encodeToDataGram) {

		// Cid, Data and Name carry @FieldAnnotation; nessesary and encodeToDataGram do not.
		this.Cid = cId;
		this.Data = data;
		// contextData is stored as Name, the data's name label.
		this.Name = contextData;
		this.nessesary = nessesary;
		this.encodeToDataGram = encodeToDataGram;
	}
	
	/**
	 * 空构造.
	 */
	protected DataObj() {
		// NOP
	}

	
	/**
	 * 获取数据内容.
	 */
	public String getData(){
		
		// May be null: the field starts as null and the two-argument constructor never sets it.
		return this.Data;
	}
	

	/**
	 * 自定义的一个数据对象.
	 *
	 * @param cid 内容id号
	 * @param encodeToDataGram 是否直接压缩进签名
	 */
	public DataObj(int cid,boolean encodeToDataGram){
		
		// Name, Data and Format stay null and OwnerCid stays 0, so this object matches no
		// signature cid until they are set.
		this.Cid = cid;
		this.encodeToDataGram = encodeToDataGram;
	}

}
