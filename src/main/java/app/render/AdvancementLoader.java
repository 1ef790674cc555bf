/*
 * Parses a JSON array of advancement triggers into Criterion objects with Gson. It then validates
 * each one against a shared ValidationContext and logs the problems collected as warnings rather
 * than failing. The predicate manager supplies the context's predicate lookup. The registry access
 * passed to the constructor is only stored and handed back by its getter.
 */
package app.render;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AdvancementLoader {
	private static final Logger ADVANCEMENT_LOGGER = LogManager.getLogger();
	private final ByteSource registryAccess;
	private final PredicateManager predicateManager;
	private final Gson gson = GsonSupport.builder().create();

	public AdvancementLoader(ByteSource registryAccess, PredicateManager predicateManager) {
		this.registryAccess = registryAccess;
		this.predicateManager = predicateManager;
	}

	/**
	 * Every parsed criterion is returned even when validation logged problems, so callers never
	 * see a failure from this step. Each warning carries the id and the problem key. The third
	 * lookup given to the context always answers null.
	 */
	public final Criterion[] deserializeTriggers(JsonArray array, String id, HolderLookup holderGetter) {
		Criterion[] criteria = gson.fromJson(array, Criterion[].class);
		ValidationContext validationContext = new ValidationContext(holderGetter, predicateManager::get, (name) -> {
			return null;
		});

		for(Criterion criterion : criteria) {
			criterion.validate(validationContext);
		}
		validationContext.getProblems().forEach((key, message) -> {
			ADVANCEMENT_LOGGER.warn("Found validation problem in advancement trigger {}/{}: {}", id, key, message);
		});

		return criteria;
	}

	public ByteSource getRegistryAccess() {
		return this.registryAccess;
	}
}
