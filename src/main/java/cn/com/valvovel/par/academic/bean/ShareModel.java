package cn.com.valvovel.par.academic.bean;

/**
 * What one share carries: the picture file, the text, the title and the link to open.
 */
public class ShareModel {

	// 分享图片地址
	private String imageUrl;
	// 分享内容
	private String text;
	// 分享标题
	private String title;
	// 分享链接
	private String url;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
