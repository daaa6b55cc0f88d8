/*
 * Builds the configuration-item tree from ConfigDefinitionDmn's sorted findAll, plus a map from
 * each item's dot-joined full mark to the item. @Cacheable stores both in the Spring cache named
 * config under fixed keys, so later calls through the proxy reuse them.
 */
package com.melnelor.dasc.config.impl;

import com.melnelor.bdf.base.common.tree.Tree;
import com.melnelor.bdf.util.base.StringUtil;
import com.melnelor.dasc.config.api.ConfigDefinition;
import com.melnelor.dasc.config.api.ConfigDefinitionDmn;
import com.melnelor.dasc.config.api.ConfigRepoCache;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

/**
 * 配置项库缓存
 */
@Service
public class ConfigRepoCacheImpl implements ConfigRepoCache{

	@Autowired
	ConfigDefinitionDmn configDefinitionDmn;
	

	@Override
	@Cacheable(value = "config", key = "'treeAll'")
	public Tree<ConfigDefinition, String> treeAll() {
		return new Tree<ConfigDefinition, String>(configDefinitionDmn.findAll());
	}
	
	/**
	 * 获取配置项定义表
	 * @return
	 */
	@Override
	@Cacheable(value = "config", key = "'mapAll'")
	public Map<String, ConfigDefinition> getDefinitionMap() {
		Map<String, ConfigDefinition> configDefinitionMap = new HashMap<>(this.treeAll().size());
		// Recursion starts at the root with no parent mark; a node without data adds no key and
		// passes null down, so for sys with child timeout the keys become sys and sys.timeout.
		getDefinitionMap(configDefinitionMap, this.treeAll().getRoot(), null);
		return configDefinitionMap;
	}

	private void getDefinitionMap(Map<String, ConfigDefinition> definitionMap, Tree<ConfigDefinition, String> node, String parentMark ) {
		String fullMark = null;
		if(node.getData() != null) {
			fullMark = StringUtil.isNotEmpty(parentMark) ? 
					(parentMark + '.' + node.getData().getMark()) : node.getData().getMark() ;
			// A later item with the same full mark overwrites the earlier entry.
			definitionMap.put(fullMark, node.getData());
		}
		
		for(Tree<ConfigDefinition, String> childNode : node.getChildren()) {
			getDefinitionMap(definitionMap, childNode, fullMark);
		}
	}
}
