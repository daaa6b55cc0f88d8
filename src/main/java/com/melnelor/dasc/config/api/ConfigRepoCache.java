/*
 * Supplies the whole configuration-item tree and a String-keyed map of item definitions.
 */
package com.melnelor.dasc.config.api;

import com.melnelor.bdf.base.common.tree.Tree;

import java.util.Map;

public interface ConfigRepoCache {

	/**
	 * 获取配置树
	 * @return
	 */
	Tree<ConfigDefinition, String> treeAll();

	/**
	 * 获取配置项定义表
	 * @return
	 */
	Map<String, ConfigDefinition> getDefinitionMap();

}
