/*
 * JPA entity for one configuration definition in table config_definition, and the base class of
 * ConfigDefinitionDTO. Definitions form a tree through parentGuid pointing at another definition's
 * guid; the marks joined along that path give the dotted full mark, e.g. "app.db.pool".
 */
package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.dasc.config.api.ConfigDefinition;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;

@Entity
@Table(name = "config_definition")
public class ConfigDefinitionEntity implements ConfigDefinition, Serializable{

	private static final long serialVersionUID = -3203520786472734590L;

	/**
	 * Database identity column; null until the entity is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	/**
	 * Business key that options, values and child definitions refer to; separate from id.
	 */
	private String guid;
	/**
	 * Read only for input-type definitions with no stored value row; select types use their
	 * default options instead.
	 */
	private String defaultValue;
	private String mark;
	private String name;
	/**
	 * Null for a root such as "app".
	 */
	private String parentGuid;
	private String realmGuid;
	private String remark;
	/**
	 * Compared with the ConfigDefinition.TYPE_* constants; a null type matches none of them.
	 */
	private Integer type;
	private Integer valueType;
	/**
	 * Definitions are listed by sortNo and then by name.
	 */
	private Integer sortNo;

	public String getGuid() { return guid; }
	public void setGuid(String guid) { this.guid = guid; }

	public void setId(Integer id) { this.id = id; }
	public Integer getId() { return id; }

	public String getDefaultValue() { return defaultValue; }
	public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }

	public String getMark() { return mark; }
	public void setMark(String mark) { this.mark = mark; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getParentGuid() { return parentGuid; }
	public void setParentGuid(String parentGuid) { this.parentGuid = parentGuid; }

	public String getRealmGuid() { return realmGuid; }
	public void setRealmGuid(String realmGuid) { this.realmGuid = realmGuid; }

	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }

	public Integer getType() { return type; }
	public void setType(Integer type) { this.type = type; }

	public Integer getValueType() { return valueType; }
	public void setValueType(Integer valueType) { this.valueType = valueType; }

	public Integer getSortNo() { return sortNo; }
	public void setSortNo(Integer sortNo) { this.sortNo = sortNo; }
}
