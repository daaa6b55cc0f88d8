package com.melnelor.dasc.config;

import static com.melnelor.dasc.config.example.ConfigExampleApplication.define;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.dasc.config.api.ConfigDefinition;
import com.melnelor.dasc.config.api.ConfigDefinitionDmn;
import com.melnelor.dasc.config.api.ConfigDefinitionOption;
import com.melnelor.dasc.config.api.ConfigDefinitionOptionDmn;
import com.melnelor.dasc.config.api.ConfigRepoCache;
import com.melnelor.dasc.config.example.ConfigExampleApplication;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.CacheManager;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest(classes = ConfigExampleApplication.class)
@Transactional
class ConfigServiceTest {

	@Autowired ConfigDefinitionDmn definitionDmn;
	@Autowired ConfigDefinitionOptionDmn optionDmn;
	@Autowired ConfigRepoCache repoCache;
	@Autowired CacheManager cacheManager;

	@BeforeEach
	void storeTree() {
		ConfigExampleApplication.storeTree(definitionDmn, optionDmn);
		clearCache();
	}

	/** Nothing in the library evicts the "config" cache. */
	void clearCache() {
		cacheManager.getCache("config").clear();
	}

	static List<String> marks(List<? extends ConfigDefinition> definitions) {
		return definitions.stream().map(ConfigDefinition::getMark).toList();
	}

	@Test
	void treeAndFullMarks() {
		assertEquals("app.db.pool", definitionDmn.geneFullMark(definitionDmn.loadByGuid("g-pool")));
		assertEquals("db", definitionDmn.getParent("g-pool").getMark());
		assertNull(definitionDmn.getParent("g-app"));
		assertEquals("g-app", definitionDmn.getParentByGuid("g-db").getGuid());
		assertNull(definitionDmn.getParentByGuid("g-app"));
		assertEquals(Set.of("app", "app.db", "app.debug", "app.db.pool", "app.db.timeout", "app.db.mode", "app.db.flags"),
				repoCache.getDefinitionMap().keySet());

		define(definitionDmn, "extra", "g-app", "Extra", 9, ConfigDefinition.TYPE_INPUT, null);
		assertNull(definitionDmn.treeAll().get("g-extra"));
		clearCache();
		assertNotNull(definitionDmn.treeAll().get("g-extra"));
	}

	@Test
	void markLookupsAndErrors() {
		assertEquals("g-pool", definitionDmn.getByMark("pool").getGuid());
		assertEquals("g-pool", definitionDmn.getByFullMark("app.db.pool").getGuid());
		assertNull(definitionDmn.getByFullMark("app.none"));
		assertThrows(BusinessException.class, () -> definitionDmn.getParent("g-none"));

		define(definitionDmn, "", "g-app", "Blank", 9, ConfigDefinition.TYPE_INPUT, null);
		define(definitionDmn, "leaf", "g-", "Leaf", 9, ConfigDefinition.TYPE_INPUT, null);
		clearCache();
		assertThrows(BusinessException.class, () -> definitionDmn.geneFullMark(definitionDmn.loadByGuid("g-leaf")));
	}

	@Test
	void children() {
		assertEquals(Set.of("db", "debug"), Set.copyOf(marks(definitionDmn.getChildren("g-app"))));
		List<String> descendants = marks(definitionDmn.getChildrenRecursive("g-app"));
		assertEquals(Set.of("db", "debug"), Set.copyOf(descendants.subList(0, 2)));
		assertEquals(Set.of("pool", "timeout", "mode", "flags"), Set.copyOf(descendants.subList(2, descendants.size())));
		assertTrue(definitionDmn.getChildrenRecursive("g-pool").isEmpty());
	}

	@Test
	void orderBySortNoThenName() {
		assertEquals(List.of("app", "timeout", "db", "pool", "debug", "mode", "flags"), marks(definitionDmn.findAll()));
		assertEquals(List.of("pool", "debug", "mode"), marks(definitionDmn.pageAll(1, 3).getContent()));
		assertEquals(7, definitionDmn.pageAll(1, 3).getTotalElements());
	}

	@Test
	void optionsOfOneDefinition() {
		assertEquals(Set.of("ro", "rw"), optionDmn.getByDefinitionGuid("g-mode").stream()
				.map(ConfigDefinitionOption::getValue).collect(Collectors.toSet()));
	}
}
