/*
 * Looks up configuration items stored through ConfigDefinitionRepo, ordering lists and pages by
 * sort number, then name, then id. getParent and geneFullMark walk the tree kept by
 * ConfigRepoCache, while getParentByGuid, getChildren, getChildrenRecursive and getByMark query
 * the repository. A full mark joins the marks from the top ancestor down with dots. getByFullMark
 * finds an item by computing that string for each item.
 */
package com.melnelor.dasc.config.impl;

import com.alibaba.fastjson.JSON;
import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.bdf.base.common.tree.Tree;
import com.melnelor.bdf.spring.data.PageRequest;
import com.melnelor.bdf.spring.data.PageUtil;
import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.config.api.ConfigDefinition;
import com.melnelor.dasc.config.api.ConfigDefinitionDTO;
import com.melnelor.dasc.config.api.ConfigDefinitionDmn;
import com.melnelor.dasc.config.api.ConfigRepoCache;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionEntity;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionRepo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class ConfigDefinitionDmnImpl extends GenericDmnImpl<ConfigDefinitionEntity, Integer> implements ConfigDefinitionDmn{

	@Autowired
	ConfigDefinitionRepo configDefinitionRepo;

	/**
	 * ConfigRepoCacheImpl builds its tree from this class's findAll, so the two beans depend on
	 * each other.
	 */
	@Autowired
	ConfigRepoCache configRepoCache;
	
	@Override
	public String getEntityName() { return "配置项"; }
	
	static Sort defSort = PageUtil.getSort("sortNo", "name", "id");

	@Override
	public GuidCrudRepository<ConfigDefinitionEntity, Integer> getRepository() {
		return configDefinitionRepo;
	}

	@Override
	public List<ConfigDefinition> findAll() {
		return findAll(defSort);
	}

	@Override
	public Page<ConfigDefinition> pageAll(int pageIndex, int pageSize){
		PageRequest pageRequest = PageUtil.getPageRequest(pageIndex, pageSize, defSort);
		return configDefinitionRepo.findAll(pageRequest);
	}

	/**
	 * 获取父
	 * @param guid
	 * @return
	 */
	@Override
	public ConfigDefinition getParentByGuid(String guid) {
		// Reads storage, not the cached tree; null comes back when no item loads or when its
		// parent guid is blank.
		ConfigDefinitionEntity thisObj = loadByGuid(guid); 
		if(thisObj != null && StringUtils.isNotBlank(thisObj.getParentGuid())) {
			return configDefinitionRepo.findByGuid(thisObj.getParentGuid());
		}
		
		return null;
	}
	
	/**
	 * 获取完整Mark
	 * @param cd
	 * @return
	 */
	@Override
	public String geneFullMark(ConfigDefinition cd) {
		if(cd != null) {
			// For mark c under b under a, sb holds c, then b.c, then a.b.c; the loop stops when
			// getParent returns null.
			StringBuffer sb = new StringBuffer(checkMark(cd));
			ConfigDefinition iter = cd;
			do {
				iter = getParent(iter.getGuid());
				if(iter != null) {
					sb.insert(0, checkMark(iter) + ".");
				}
			}while(iter != null);
			return sb.toString();
		}
		return null;
	}
	
	@Override
	public Tree<ConfigDefinition, String> treeAll() {
		return configRepoCache.treeAll();
	}
	
	protected Tree<ConfigDefinition, String> loadTreeByGuid(String guid) {
		if(guid == null) throw new BusinessException("无法载入{0}：guid=null", this.getEntityName());
		// A null or unknown guid raises BusinessException instead of returning null, so every guid
		// passed to getParent must be in the cached tree.
		Tree<ConfigDefinition, String> node = treeAll().get(guid);
		if (node == null) throw new BusinessException("guid=[{0}]的{1}不存在", guid ,this.getEntityName());
		return node;
	}
	
	/**
	 * 获取父
	 * @param guid
	 * @return
	 */
	@Override
	public ConfigDefinition getParent(String guid) {
		Tree<ConfigDefinition, String> node = loadTreeByGuid(guid).getParent();
		// No parent node, or a parent node without data, gives null, which ends the loop in
		// geneFullMark.
		if(node == null) return null;
		return node.getData();
	}

	@Override
	public List<ConfigDefinition> getChildrenRecursive(String guid) {
		List<ConfigDefinition> children = new ArrayList<ConfigDefinition>();
		// One repository query per visited item; the list holds all direct children first, then
		// each child's descendants in turn.
		List<ConfigDefinition> directChildren = configDefinitionRepo.findByParentGuid(guid);
		if(CollectionUtils.isNotEmpty(directChildren)) {
			children.addAll(directChildren);
			for(ConfigDefinition child : directChildren) {
				List<ConfigDefinition> grandChildren = this.getChildrenRecursive(child.getGuid());
				if(CollectionUtils.isNotEmpty(grandChildren)) {
					children.addAll(grandChildren);
				}
			}
		}
		return children;
	}
	
	/**
	 * 根据mark获取
	 * @param mark
	 */
	@Override
	public ConfigDefinition getByMark(String mark) {
		return configDefinitionRepo.findByMark(mark);
	}
	
	/**
	 * 获取子列表
	 * @param guid
	 * @return
	 */
	@Override
	public List<ConfigDefinitionEntity> getChildren(String guid) {
		return configDefinitionRepo.findByParentGuid(guid);
	}
	
	/**
	 * 根据fullMark而加载
	 * @param fullMark
	 * @return
	 */
	@Override
	public ConfigDefinitionDTO getByFullMark(String fullMark) {
		// Items are tried in defSort order and the first full-mark match wins; checkMark throws if
		// any item checked on the way has a blank mark in its chain.
		List<ConfigDefinitionDTO> all = BeanHelper.copyProperties(findAll(defSort), ConfigDefinitionDTO.class);
		for(ConfigDefinitionDTO cd : all) {
			if(this.geneFullMark(cd).equals(fullMark)) {
				return cd;
			}
		}
		return null;
	}

	private void checkConfigDefinition(ConfigDefinition cd) {
		checkMark(cd);
	}

	/**
	 * Returns the mark, or throws BusinessException carrying the item as JSON when the mark is
	 * blank.
	 */
	String checkMark(ConfigDefinition cd) {
		if(StringUtils.isBlank(cd.getMark())) {
			throw new BusinessException("检查到安全策略配置项[{0}]的mark为空，这是不允许的。", 
					JSON.toJSONString(cd));
		}
		return cd.getMark();
	}

	
}
