/*
 * Spring Boot application over the configuration package with caching on, hosting the tests and
 * also runnable on its own. main stores the sample tree, prints its full marks and first page,
 * sets one value of each kind, prints plain and typed reads, then deletes every stored value and
 * prints again. The static storeTree, define and set helpers are shared with ConfigServiceTest.
 */
package com.melnelor.dasc.config.example;

import com.melnelor.dasc.config.api.ConfigDefinition;
import com.melnelor.dasc.config.api.ConfigDefinitionDmn;
import com.melnelor.dasc.config.api.ConfigDefinitionOptionDmn;
import com.melnelor.dasc.config.api.ConfigInstanceDTO;
import com.melnelor.dasc.config.api.ConfigRepoCache;
import com.melnelor.dasc.config.api.ConfigSvc;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionEntity;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionOptionEntity;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.TreeSet;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.ApplicationContext;
import org.springframework.data.domain.Page;

/**
 * Example host of the configuration service, on H2 in memory.
 */
@SpringBootApplication(scanBasePackages = "com.melnelor.dasc.config")
@AutoConfigurationPackage(basePackages = "com.melnelor.dasc.config")
@EnableCaching
public class ConfigExampleApplication {

	public static void main(String[] args) {
		ApplicationContext context = SpringApplication.run(ConfigExampleApplication.class, args);
		ConfigDefinitionDmn definitionDmn = context.getBean(ConfigDefinitionDmn.class);
		storeTree(definitionDmn, context.getBean(ConfigDefinitionOptionDmn.class));
		// The TreeSet sorts the full marks so the printed order is stable.
		System.out.println("full marks: " + new TreeSet<>(context.getBean(ConfigRepoCache.class).getDefinitionMap().keySet()));
		// The page index counts from 0, so this is the first three definitions by sortNo and name.
		Page<ConfigDefinition> page = definitionDmn.pageAll(0, 3);
		System.out.println("first page of " + page.getTotalElements() + ": " + page.map(ConfigDefinition::getName).getContent());

		ConfigSvc configSvc = context.getBean(ConfigSvc.class);
		set(configSvc, "g-pool", "20", null, null);
		set(configSvc, "g-mode", null, "g-mode-rw", null);
		set(configSvc, "g-flags", null, null, "g-flags-a,g-flags-c");
		set(configSvc, "g-debug", "true", null, null);
		// timeout was never set, so it shows its default 2.5 with zero stored rows.
		print(configSvc, "set (timeout keeps its default)");
		System.out.println("typed: pool=" + configSvc.getIntegerValueByFullMark("app.db.pool")
				+ " timeout=" + configSvc.getDoubleValueByFullMark("app.db.timeout")
				+ " debug=" + configSvc.getBooleanValueByFullMark("app.debug")
				+ " app.none=" + configSvc.getIntegerValueByFullMark("app.none", -1));
		// Every definition descends from app, so this clears all stored values; the definitions
		// remain and the next printout shows defaults only.
		configSvc.deleteConfigInstance("g-app");
		print(configSvc, "after deleteConfigInstance(g-app)");
	}

	static void print(ConfigSvc configSvc, String heading) {
		System.out.println(heading + ":");
		for(String fullMark : new String[] {"app.db.pool", "app.db.timeout", "app.db.mode", "app.db.flags", "app.debug"}) {
			// Goes from full mark to definition guid to instance; each listed full mark exists in
			// the tree, since an unknown one would give null here.
			ConfigInstanceDTO cic = configSvc.getConfigInstance(configSvc.getByConfigDefinitionFullMark(fullMark).getGuid());
			System.out.println("  " + fullMark + " = " + cic.getValue() + ", stored: " + configSvc.getValueByFullMark(fullMark).size());
		}
	}

	public static void set(ConfigSvc configSvc, String guid, String value, String optionGuid, String optionGuids) {
		// Loading the current instance first fills the DTO with the definition's properties, guid
		// included; all three inputs are then overwritten, so arguments left null clear the
		// matching field, and setConfigInstance reads only the field its type uses.
		ConfigInstanceDTO cic = configSvc.getConfigInstance(guid);
		cic.setValue(value);
		cic.setOptionGuid(optionGuid);
		cic.setOptionGuids(optionGuids);
		configSvc.setConfigInstance(cic, new CurrentAction());
	}

	/**
	 * app > db > pool, timeout, mode (single select), flags (multi select); app > debug. A guid is
	 * "g-" + mark, an option's guid its definition's guid + "-" + value.
	 */
	public static void storeTree(ConfigDefinitionDmn definitionDmn, ConfigDefinitionOptionDmn optionDmn) {
		// sortNo values: app, db, pool and timeout are 1; debug and mode are 2; flags is 3.
		define(definitionDmn, "app", null, "App", 1, ConfigDefinition.TYPE_INPUT, null);
		define(definitionDmn, "db", "g-app", "Database", 1, ConfigDefinition.TYPE_INPUT, null);
		define(definitionDmn, "debug", "g-app", "Debug", 2, ConfigDefinition.TYPE_INPUT, "false");
		define(definitionDmn, "pool", "g-db", "Pool size", 1, ConfigDefinition.TYPE_INPUT, "10");
		define(definitionDmn, "timeout", "g-db", "Connection timeout", 1, ConfigDefinition.TYPE_INPUT, "2.5");
		define(definitionDmn, "mode", "g-db", "Mode", 2, ConfigDefinition.TYPE_SINGLE_SELECT, null);
		define(definitionDmn, "flags", "g-db", "Flags", 3, ConfigDefinition.TYPE_MULTI_SELECT, null);
		// Each row is definition guid, option value and default flag; Boolean.valueOf("") is
		// false, so mode defaults to ro and flags to b and c.
		String[][] options = {{"g-mode", "ro", "true"}, {"g-mode", "rw", ""}, {"g-flags", "a", ""}, {"g-flags", "b", "true"}, {"g-flags", "c", "true"}};
		for(String[] o : options) {
			ConfigDefinitionOptionEntity option = new ConfigDefinitionOptionEntity();
			option.setGuid(o[0] + "-" + o[1]);
			option.setDefinitionGuid(o[0]);
			option.setValue(o[1]);
			option.setIsDefault(Boolean.valueOf(o[2]));
			optionDmn.save(option);
		}
	}

	public static void define(ConfigDefinitionDmn definitionDmn, String mark, String parentGuid, String name,
			int sortNo, int type, String defaultValue) {
		ConfigDefinitionEntity cd = new ConfigDefinitionEntity();
		// The guid derives from the mark, so two definitions with one mark would share a guid, and
		// an empty mark gives "g-".
		cd.setGuid("g-" + mark);
		cd.setMark(mark);
		cd.setParentGuid(parentGuid);
		cd.setName(name);
		cd.setSortNo(sortNo);
		cd.setType(type);
		cd.setDefaultValue(defaultValue);
		definitionDmn.save(cd);
	}
}
