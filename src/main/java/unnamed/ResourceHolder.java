/*
 * Closeable wrapper that passes close to its resource field, which must be set first.
 */
package unnamed;

import java.io.Closeable;

public class ResourceHolder implements Closeable {

	public ResourceHandle resource;

	@Override
	public void close() {
		this.resource.close();
	}

}
