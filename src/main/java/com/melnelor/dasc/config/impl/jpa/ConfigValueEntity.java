/*
 * JPA entity for one stored value of a definition, in table config_value. An input definition has
 * one row with a null optionGuid; a select definition has one row per chosen option, holding a
 * copy of that option's value.
 */
package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.dasc.config.api.ConfigValue;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

@Entity
@Table(name = "config_value")
public class ConfigValueEntity implements ConfigValue{

	/**
	 * Identity id; reads order rows by it, so it fixes the order of the joined values.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	private String guid;
	private String definitionGuid;
	private String optionGuid;
	private String remark;
	/**
	 * The value property is stored in column config_value.
	 */
	@Column(name = "config_value")
	private String value;

	public String getGuid() { return guid; }
	public void setGuid(String guid) { this.guid = guid; }

	public void setId(Integer id) { this.id = id; }
	public Integer getId() { return id; }

	public String getDefinitionGuid() { return definitionGuid; }
	public void setDefinitionGuid(String definitionGuid) { this.definitionGuid = definitionGuid; }

	public String getOptionGuid() { return optionGuid; }
	public void setOptionGuid(String optionGuid) { this.optionGuid = optionGuid; }

	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }

	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
