/*
 * Mappings and exclusions both keep insertion order. Exclusions live in their own set, which
 * applyTo and putAll never consult or copy.
 */
package app.render;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds name mappings and a set of excluded names, and applies the mappings to renamable objects.
 *
 */
public class RenameMap {

	private String name = null;
	private final Map<String, String> replacements = new LinkedHashMap<>();
	private final Set<String> excludedNames = new LinkedHashSet<>();

	public RenameMap(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}

	public void addMapping(String original, String replacement) {
		// A second mapping for the same original name replaces the first.
		this.replacements.put(original, replacement);
	}

	public void putAll(RenameMap map) {
		// A null map is ignored. The other map's entries overwrite equal keys here, but its
		// exclusions are not copied.
		if (map!=null) {
			this.replacements.putAll(map.replacements);
		}
	}

	/**
	 * Applies the rename map to the given set of renamables
	 * @param renamables the objects to rename
	 */
	public void applyTo(Renamable[] renamables) {
		for (int i = 0; i < renamables.length; i++) {
			Renamable renamable = renamables[i];
			String original = renamable.getName();
			String replacement = this.replacements.get(original);
			// Objects whose current name has no mapping keep their name unchanged.
			if (replacement != null) {
				renamable.setName(replacement);
			}
		}
	}

	public String[] getOriginalNames() {
		Set<String> set = this.replacements.keySet();
		// The array follows the order in which the mappings were first added.
		return set.toArray(new String[set.size()]);
	}
	
	public String mapName(String original) {
		// Returns null when the name has no mapping.
		return this.replacements.get(original);
	}

	public void addExcluded(String excluded) {
		this.excludedNames.add(excluded);
	}

	public void removeExcluded(String excluded) {
		this.excludedNames.remove(excluded);
	}

	public Collection<String> getExcluded() {
		// Returns a copy, so changes made by the caller do not reach the exclusion set.
		return new LinkedHashSet<>(this.excludedNames);
	}

	public void addAllExcluded(Collection<String> collection) {
		this.excludedNames.addAll(collection);
	}

	public boolean isExcluded(String name) {
		return this.excludedNames.contains(name);
	}
}
