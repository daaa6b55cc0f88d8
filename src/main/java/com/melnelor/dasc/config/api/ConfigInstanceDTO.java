/*
 * Extends the definition entity with public fields for a value, one option guid and a string of
 * option guids, each with plain accessors.
 */
package com.melnelor.dasc.config.api;

import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionEntity;

public class ConfigInstanceDTO extends ConfigDefinitionEntity{

	/**
	 * Fixed so serialized instances stay readable after compatible class changes.
	 */
	private static final long serialVersionUID = -1521061786044141124L;

	public String value;
	public String optionGuid;
	public String optionGuids;
	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getOptionGuid() {
		return optionGuid;
	}

	public void setOptionGuid(String optionGuid) {
		this.optionGuid = optionGuid;
	}

	public String getOptionGuids() {
		return optionGuids;
	}

	public void setOptionGuids(String optionGuids) {
		this.optionGuids = optionGuids;
	}
	
}
