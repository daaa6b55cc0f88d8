package com.melnelor.dasc.config.api;

import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionEntity;

/**
 * Detached copy of a definition, as handed out by ConfigDefinitionDmn.getByFullMark.
 */
public class ConfigDefinitionDTO extends ConfigDefinitionEntity{

	private static final long serialVersionUID = 4327096466571309318L;

}
