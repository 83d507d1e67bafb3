package cn.org.bjca.anysign.android.R2.api;

import java.util.ArrayList;

/**
 * 一组签名模板.
 */
public class TemplateList {
	private final ArrayList<Template> templates = new ArrayList<Template>();

	public void add(Template template) {
		this.templates.add(template);
	}

	public ArrayList<Template> getTemplates() {
		return this.templates;
	}
}
