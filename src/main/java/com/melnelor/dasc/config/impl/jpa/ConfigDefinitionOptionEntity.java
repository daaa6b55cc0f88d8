/*
 * JPA entity for one choice of a select-type definition, in table config_definition_option, linked
 * by definitionGuid. Choosing it copies its value into a value row; options with isDefault true
 * supply the value when nothing is stored.
 */
package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.dasc.config.api.ConfigDefinitionOption;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

@Entity
@Table(name = "config_definition_option")
public class ConfigDefinitionOptionEntity implements ConfigDefinitionOption{

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	/**
	 * The guid that ConfigInstanceDTO's optionGuid and optionGuids name.
	 */
	private String guid;
	private String definitionGuid;
	/**
	 * Only Boolean.TRUE counts; false and null both mean not a default.
	 */
	private Boolean isDefault;
	/**
	 * The value property is stored in column option_value.
	 */
	@Column(name = "option_value")
	private String value;
	private Integer sortNo;

	public String getGuid() { return guid; }
	public void setGuid(String guid) { this.guid = guid; }

	public void setId(Integer id) { this.id = id; }
	public Integer getId() { return id; }

	public String getDefinitionGuid() { return definitionGuid; }
	public void setDefinitionGuid(String definitionGuid) { this.definitionGuid = definitionGuid; }

	public Boolean getIsDefault() { return isDefault; }
	public void setIsDefault(Boolean isDefault) { this.isDefault = isDefault; }

	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }

	public Integer getSortNo() { return sortNo; }
	public void setSortNo(Integer sortNo) { this.sortNo = sortNo; }
}
