/*
 * Backs the configuration service with three kinds of rows: definitions forming a tree, options of
 * select-type definitions, and stored values. setConfigInstance resolves the definition, checks
 * every chosen option, then deletes the old rows and saves new ones. Reads join the stored values
 * with commas in id order, or fall back to the default value (input type) or the default options
 * (select types). Full-mark reads resolve through the cached full-mark map and give null or empty
 * for unknown marks; guid reads throw BusinessException.
 */
package com.melnelor.dasc.config.impl;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.dasc.config.api.ConfigDefinition;
import com.melnelor.dasc.config.api.ConfigDefinitionDTO;
import com.melnelor.dasc.config.api.ConfigDefinitionDmn;
import com.melnelor.dasc.config.api.ConfigDefinitionOption;
import com.melnelor.dasc.config.api.ConfigDefinitionOptionDmn;
import com.melnelor.dasc.config.api.ConfigInstanceDTO;
import com.melnelor.dasc.config.api.ConfigRepoCache;
import com.melnelor.dasc.config.api.ConfigSvc;
import com.melnelor.dasc.config.api.ConfigValue;
import com.melnelor.dasc.config.api.ConfigValueDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigValueEntity;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 配置服务类
 */
@Service
public class ConfigSvcImpl implements ConfigSvc{

	@Autowired
	ConfigDefinitionDmn configDefinitionDmn;

	@Autowired
	ConfigDefinitionOptionDmn configDefinitionOptionDmn;

	@Autowired
	ConfigValueDmn configValueDmn;

	@Autowired
	ConfigRepoCache configRepoCache;

	@Override
	public List<ConfigDefinition> getDefinitions() {
		return configDefinitionDmn.findAll();
	}

	@Override
	public void deleteConfigInstance(String guid) {
		List<String> guids = new ArrayList<>();
		guids.add(guid);
		// The guid plus every descendant's guid, so one delete clears the whole subtree's values;
		// definitions stay, and later reads fall back to their defaults.
		configDefinitionDmn.getChildrenRecursive(guid).forEach(child -> guids.add(child.getGuid()));
		configValueDmn.deleteByDefinitionGuids(guids);
	}

	@Override
	public ConfigDefinitionDTO getByConfigDefinitionMark(String mark) {
		ConfigDefinition cd = configDefinitionDmn.getByMark(mark);
		// BeanHelper copies lists, so the entity is wrapped and its one detached copy taken back
		// out.
		return cd == null ? null : BeanHelper.copyProperties(List.of(cd), ConfigDefinitionDTO.class).get(0);
	}

	@Override
	public ConfigDefinitionDTO getByConfigDefinitionFullMark(String fullMark) {
		return configDefinitionDmn.getByFullMark(fullMark);
	}

	/**
	 * Checks every option before the stored values are replaced.
	 */
	@Override
	public void setConfigInstance(ConfigInstanceDTO cic, CurrentAction currentAction) {
		ConfigDefinition cd = loadDefinition(cic.getGuid());
		List<ConfigValueEntity> values = new ArrayList<>();
		if(isType(cd, ConfigDefinition.TYPE_INPUT)) {
			values.add(newValue(cd, null, cic.getValue()));
		} else {
			// Single select reads optionGuid; every other type, a null type included, splits
			// optionGuids on commas. Null or empty gives no guids, so the old rows are cleared and
			// none are saved; empty pieces are dropped, so "a,,c" gives two guids.
			List<String> optionGuids = isType(cd, ConfigDefinition.TYPE_SINGLE_SELECT)
					? Collections.singletonList(cic.getOptionGuid())
					: Arrays.asList(StringUtils.split(StringUtils.defaultString(cic.getOptionGuids()), ','));
			List<ConfigDefinitionOption> options = configDefinitionOptionDmn.getByDefinitionGuid(cd.getGuid());
			for(String optionGuid : optionGuids) {
				// An unknown or foreign guid, null included, throws here, before the delete below,
				// so a rejected call changes nothing.
				ConfigDefinitionOption option = options.stream()
						.filter(o -> o.getGuid().equals(optionGuid)).findFirst()
						.orElseThrow(() -> new BusinessException("guid=[{0}]的{1}不存在", optionGuid,
								configDefinitionOptionDmn.getEntityName()));
				values.add(newValue(cd, optionGuid, option.getValue()));
			}
		}
		// New rows get increasing ids in list order, which is the order reads return them in.
		configValueDmn.deleteByDefinitionGuids(List.of(cd.getGuid()));
		values.forEach(configValueDmn::save);
	}

	@Override
	public String getConfigInstanceValues(String definitionGuid) {
		List<ConfigValue> values = configValueDmn.getByDefinitionGuid(definitionGuid);
		if(!values.isEmpty()) {
			return values.stream().map(ConfigValue::getValue).collect(Collectors.joining(","));
		}
		// Reached only when nothing is stored, so an unknown guid throws only in that case.
		ConfigDefinition cd = loadDefinition(definitionGuid);
		if(isType(cd, ConfigDefinition.TYPE_INPUT)) {
			return cd.getDefaultValue();
		}
		// Select types join every option whose isDefault is TRUE, e.g. flags with b and c marked
		// gives "b,c"; none marked gives an empty string.
		return configDefinitionOptionDmn.getByDefinitionGuid(definitionGuid).stream()
				.filter(o -> Boolean.TRUE.equals(o.getIsDefault()))
				.map(ConfigDefinitionOption::getValue).collect(Collectors.joining(","));
	}

	@Override
	public String prepare(String fullMark) {
		return getStringValueByFullMark(fullMark);
	}

	@Override
	public ConfigInstanceDTO getConfigInstance(String definitionGuid) {
		ConfigInstanceDTO cic = new ConfigInstanceDTO();
		BeanUtils.copyProperties(loadDefinition(definitionGuid), cic);
		List<ConfigValue> values = configValueDmn.getByDefinitionGuid(definitionGuid);
		cic.setValue(getConfigInstanceValues(definitionGuid));
		// Null when nothing is stored and for input rows, which carry no option guid.
		cic.setOptionGuid(values.isEmpty() ? null : values.get(0).getOptionGuid());
		// An empty string when no stored row names an option.
		cic.setOptionGuids(values.stream().map(ConfigValue::getOptionGuid).filter(Objects::nonNull)
				.collect(Collectors.joining(",")));
		return cic;
	}

	@Override
	public List<ConfigValue> getValueByFullMark(String fullMark) {
		ConfigDefinition cd = configRepoCache.getDefinitionMap().get(fullMark);
		// Stored rows only, never defaults.
		return cd == null ? List.of() : configValueDmn.getByDefinitionGuid(cd.getGuid());
	}

	@Override
	public String getStringValueByFullMark(String fullMark) {
		ConfigDefinition cd = configRepoCache.getDefinitionMap().get(fullMark);
		return cd == null ? null : getConfigInstanceValues(cd.getGuid());
	}

	@Override
	public Integer getIntegerValueByFullMark(String fullMark) {
		return readValue(fullMark, Integer::valueOf);
	}

	@Override
	public int getIntegerValueByFullMark(String key, int defaultValue) {
		Integer value = getIntegerValueByFullMark(key);
		// The fallback covers only a null result; unparsable text still throws.
		return value == null ? defaultValue : value;
	}

	@Override
	public Double getDoubleValueByFullMark(String fullMark) {
		return readValue(fullMark, Double::valueOf);
	}

	@Override
	public Boolean getBooleanValueByFullMark(String fullMark) {
		return readValue(fullMark, Boolean::valueOf);
	}

	private <T> T readValue(String fullMark, Function<String, T> type) {
		String value = getStringValueByFullMark(fullMark);
		// Null and empty both give null, so a select with no defaults reads as null; text like
		// "b,c" makes the Integer and Double parsers throw, while Boolean gives false for anything
		// but "true" in any case.
		return StringUtils.isEmpty(value) ? null : type.apply(value);
	}

	private ConfigDefinition loadDefinition(String guid) {
		ConfigDefinition cd = configDefinitionDmn.loadByGuid(guid);
		if(cd == null) throw new BusinessException("guid=[{0}]的{1}不存在", guid, configDefinitionDmn.getEntityName());
		return cd;
	}

	private static boolean isType(ConfigDefinition cd, int type) {
		// Boxing the constant lets a null type compare as false instead of throwing.
		return Integer.valueOf(type).equals(cd.getType());
	}

	private static ConfigValueEntity newValue(ConfigDefinition cd, String optionGuid, String value) {
		ConfigValueEntity cv = new ConfigValueEntity();
		// id stays null; the database assigns it on save.
		cv.setGuid(UUID.randomUUID().toString());
		cv.setDefinitionGuid(cd.getGuid());
		cv.setOptionGuid(optionGuid);
		cv.setValue(value);
		return cv;
	}
}
