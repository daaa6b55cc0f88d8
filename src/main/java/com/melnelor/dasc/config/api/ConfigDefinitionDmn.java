package com.melnelor.dasc.config.api;

import com.melnelor.bdf.base.common.tree.Tree;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionEntity;

import java.util.List;

import org.springframework.data.domain.Page;

public interface ConfigDefinitionDmn extends GenericDmn<ConfigDefinitionEntity, Integer> {

	/**
	 * 分页查询，根据默认的排序排序
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	Page<ConfigDefinition> pageAll(int pageIndex, int pageSize);

	ConfigDefinition getParentByGuid(String guid);

	/**
	 * Served from ConfigRepoCache, so it reflects the cached load rather than the current table.
	 */
	Tree<ConfigDefinition, String> treeAll();

	/**
	 * 获取父
	 * @param guid
	 * @return
	 */
	ConfigDefinition getParent(String guid);
	
	/**
	 * 获取完整Mark
	 * @param cd
	 * @return
	 */
	String geneFullMark(ConfigDefinition cd);

	/**
	 * Excludes the node itself; direct children come first, then each child's descendants in turn.
	 */
	List<ConfigDefinition> getChildrenRecursive(String guid);

	/**
	 * 根据mark获取
	 * @param mark
	 */
	ConfigDefinition getByMark(String mark);

	/**
	 * 获取子列表
	 * @param guid
	 * @return
	 */
	List<ConfigDefinitionEntity> getChildren(String guid);

	/**
	 * 根据fullMark而加载
	 * @param fullMark
	 * @return
	 */
	ConfigDefinitionDTO getByFullMark(String fullMark);



}
