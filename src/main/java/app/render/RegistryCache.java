/*
 * Indexes resource entries by their byte source so callers can look up an entry or a named baked
 * model. Closing the cache releases every entry and empties the map. Duplicate sources in the
 * input make the constructor throw, as Collectors.toMap does.
 */
package app.render;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class RegistryCache implements AutoCloseable {
	private final Map<ByteSource, ResourceEntry> entries;
	public RegistryCache(Collection<ResourceEntry> entries){
		this.entries = entries.stream().collect(Collectors.toMap(ResourceEntry::getSource, Function.identity()));
	}

	public ResourceEntry get(ByteSource source){
		return this.entries.get(source);
	}

	public BakedModel getBakedModel(ModelRequest request){
		return this.entries.get(request.getSource()).getModel(request.getName());
	}

	@Override
	public void close(){
		this.entries.values().forEach(ResourceEntry::release);
		this.entries.clear();
	}

}
