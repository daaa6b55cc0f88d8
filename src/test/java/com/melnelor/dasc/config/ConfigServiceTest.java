/*
 * Integration tests that run the configuration service in the example application's Spring
 * context. Before each test the seven-definition tree and its options are stored and the "config"
 * cache is cleared; each test runs in a transaction that is rolled back afterwards, so the fixed
 * guids can be stored again for the next test. The tests cover tree and full-mark lookups,
 * ordering and paging, set and read for each definition type, default fallbacks, subtree deletes
 * and rejected writes.
 */
package com.melnelor.dasc.config;

import static com.melnelor.dasc.config.example.ConfigExampleApplication.define;
import static com.melnelor.dasc.config.example.ConfigExampleApplication.set;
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
import com.melnelor.dasc.config.api.ConfigInstanceDTO;
import com.melnelor.dasc.config.api.ConfigRepoCache;
import com.melnelor.dasc.config.api.ConfigSvc;
import com.melnelor.dasc.config.api.ConfigValueDmn;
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
	@Autowired ConfigValueDmn valueDmn;
	@Autowired ConfigRepoCache repoCache;
	@Autowired ConfigSvc configSvc;
	@Autowired CacheManager cacheManager;

	@BeforeEach
	void storeTree() {
		ConfigExampleApplication.storeTree(definitionDmn, optionDmn);
		// Clearing after storing makes cached lookups see this test's rows rather than those of an
		// earlier, rolled-back test.
		clearCache();
	}

	/** Nothing in the library evicts the "config" cache. */
	void clearCache() {
		cacheManager.getCache("config").clear();
	}

	/**
	 * Keeps the order of the given list, so ordering can be asserted on marks.
	 */
	static List<String> marks(List<? extends ConfigDefinition> definitions) {
		return definitions.stream().map(ConfigDefinition::getMark).toList();
	}

	@Test
	void treeAndFullMarks() {
		// Marks joined along the parent chain: pool, then db, then app, gives "app.db.pool".
		assertEquals("app.db.pool", definitionDmn.geneFullMark(definitionDmn.loadByGuid("g-pool")));
		assertEquals("db", definitionDmn.getParent("g-pool").getMark());
		// A root has no parent, so this gives null rather than an exception.
		assertNull(definitionDmn.getParent("g-app"));
		assertEquals("g-app", definitionDmn.getParentByGuid("g-db").getGuid());
		assertNull(definitionDmn.getParentByGuid("g-app"));
		// The map holds one full mark per stored definition, all seven.
		assertEquals(Set.of("app", "app.db", "app.debug", "app.db.pool", "app.db.timeout", "app.db.mode", "app.db.flags"),
				repoCache.getDefinitionMap().keySet());

		define(definitionDmn, "extra", "g-app", "Extra", 9, ConfigDefinition.TYPE_INPUT, null);
		// treeAll is still served from the cache built before "extra" was stored, so the node is
		// absent until the cache is cleared.
		assertNull(definitionDmn.treeAll().get("g-extra"));
		clearCache();
		assertNotNull(definitionDmn.treeAll().get("g-extra"));
	}

	@Test
	void markLookupsAndErrors() {
		assertEquals("g-pool", definitionDmn.getByMark("pool").getGuid());
		assertEquals("g-pool", definitionDmn.getByFullMark("app.db.pool").getGuid());
		assertEquals("g-mode", configSvc.getByConfigDefinitionMark("mode").getGuid());
		assertEquals("g-mode", configSvc.getByConfigDefinitionFullMark("app.db.mode").getGuid());
		assertNull(definitionDmn.getByFullMark("app.none"));
		// Unlike a root, an unknown guid throws.
		assertThrows(BusinessException.class, () -> definitionDmn.getParent("g-none"));

		// With mark "" define makes guid "g-", so "leaf" below hangs under this blank-marked
		// definition, and building its full mark throws.
		define(definitionDmn, "", "g-app", "Blank", 9, ConfigDefinition.TYPE_INPUT, null);
		define(definitionDmn, "leaf", "g-", "Leaf", 9, ConfigDefinition.TYPE_INPUT, null);
		clearCache();
		assertThrows(BusinessException.class, () -> definitionDmn.geneFullMark(definitionDmn.loadByGuid("g-leaf")));
	}

	@Test
	void children() {
		assertEquals(Set.of("db", "debug"), Set.copyOf(marks(definitionDmn.getChildren("g-app"))));
		List<String> descendants = marks(definitionDmn.getChildrenRecursive("g-app"));
		// Children come before grandchildren: the first two entries are app's direct children, the
		// rest are db's four children; order within a level is not checked.
		assertEquals(Set.of("db", "debug"), Set.copyOf(descendants.subList(0, 2)));
		assertEquals(Set.of("pool", "timeout", "mode", "flags"), Set.copyOf(descendants.subList(2, descendants.size())));
		assertTrue(definitionDmn.getChildrenRecursive("g-pool").isEmpty());
	}

	@Test
	void orderBySortNoThenName() {
		// Sorted by sortNo, then name: sortNo 1 holds App, Connection timeout, Database and Pool
		// size; 2 holds Debug and Mode; 3 holds Flags.
		assertEquals(List.of("app", "timeout", "db", "pool", "debug", "mode", "flags"), marks(configSvc.getDefinitions()));
		// The page index counts from 0, so page 1 of size 3 holds the fourth to sixth entries of
		// the list above, while the total still counts all seven.
		assertEquals(List.of("pool", "debug", "mode"), marks(definitionDmn.pageAll(1, 3).getContent()));
		assertEquals(7, definitionDmn.pageAll(1, 3).getTotalElements());
	}

	@Test
	void optionsOfOneDefinition() {
		assertEquals(Set.of("ro", "rw"), optionDmn.getByDefinitionGuid("g-mode").stream()
				.map(ConfigDefinitionOption::getValue).collect(Collectors.toSet()));
	}

	@Test
	void setAndReadEachType() {
		set(configSvc, "g-pool", "20", null, null);
		set(configSvc, "g-mode", null, "g-mode-rw", null);
		set(configSvc, "g-flags", null, null, "g-flags-a,g-flags-c");
		assertEquals("20", configSvc.getConfigInstance("g-pool").getValue());
		ConfigInstanceDTO mode = configSvc.getConfigInstance("g-mode");
		// The single-select value is the chosen option's value, not its guid.
		assertEquals("rw", mode.getValue());
		assertEquals("g-mode-rw", mode.getOptionGuid());
		ConfigInstanceDTO flags = configSvc.getConfigInstance("g-flags");
		// Joined in the id order of the saved rows.
		assertEquals("a,c", flags.getValue());
		assertEquals("g-flags-a,g-flags-c", flags.getOptionGuids());
		assertEquals(2, configSvc.getValueByFullMark("app.db.flags").size());

		set(configSvc, "g-flags", null, null, "g-flags-b");
		// The second set replaced both earlier flag rows with one.
		assertEquals("b", configSvc.getStringValueByFullMark("app.db.flags"));
	}

	@Test
	void typedGettersAndFallbacks() {
		// With nothing stored, every read falls back: pool, timeout and debug to their default
		// values, mode to its default option ro, flags to b and c.
		assertEquals(10, configSvc.getIntegerValueByFullMark("app.db.pool"));
		assertEquals(2.5, configSvc.getDoubleValueByFullMark("app.db.timeout"));
		assertEquals(false, configSvc.getBooleanValueByFullMark("app.debug"));
		assertEquals("ro", configSvc.prepare("app.db.mode"));
		assertEquals("b,c", configSvc.getStringValueByFullMark("app.db.flags"));

		set(configSvc, "g-debug", "true", null, null);
		assertEquals(true, configSvc.getBooleanValueByFullMark("app.debug"));
		// The fallback 7 goes unused because pool has a value, its default "10".
		assertEquals(10, configSvc.getIntegerValueByFullMark("app.db.pool", 7));

		// An unknown full mark gives null, null, the fallback and an empty list.
		assertNull(configSvc.getStringValueByFullMark("app.none"));
		assertNull(configSvc.getIntegerValueByFullMark("app.none"));
		assertEquals(7, configSvc.getIntegerValueByFullMark("app.none", 7));
		assertTrue(configSvc.getValueByFullMark("app.none").isEmpty());
	}

	@Test
	void deleteWithDescendants() {
		set(configSvc, "g-pool", "20", null, null);
		set(configSvc, "g-flags", null, null, "g-flags-a,g-flags-c");
		set(configSvc, "g-debug", "true", null, null);
		List<String> guids = List.of("g-pool", "g-flags", "g-debug");
		// Four rows: one each for pool and debug, two for flags.
		assertEquals(4, valueDmn.countByDefinitionGuidIn(guids));

		configSvc.deleteConfigInstance("g-db");
		// g-db's subtree holds pool and flags, so only debug's row, which hangs under app, is
		// left.
		assertEquals(1, valueDmn.countByDefinitionGuidIn(guids));
		// Reads stored rows only, so null even though pool has a default.
		assertNull(valueDmn.getValueByDefinitionGuid("g-pool"));
		assertEquals("true", valueDmn.getValueByDefinitionGuid("g-debug"));
	}

	@Test
	void setRejectsForeignOptionAndUnknownDefinition() {
		set(configSvc, "g-flags", null, null, "g-flags-a");
		// g-mode-ro belongs to mode, not flags; the check fails before the delete, so flags keeps
		// "a".
		assertThrows(BusinessException.class, () -> set(configSvc, "g-flags", null, null, "g-flags-c,g-mode-ro"));
		assertEquals("a", configSvc.getConfigInstance("g-flags").getValue());
		// An unknown guid throws instead of returning null.
		assertThrows(BusinessException.class, () -> configSvc.getConfigInstance("g-none"));
	}
}
