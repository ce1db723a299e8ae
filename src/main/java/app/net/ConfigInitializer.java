/*
 * Builds and refreshes ConfigRequest tasks. create wraps the parameters, records the device
 * configuration from the context's resources, attaches resource sources and schedules the state
 * with zero delay and period. configure reattaches sources and reschedules an existing task
 * without touching its configuration. Both take their sources from getSources.
 */
package app.net;

import android.content.Context;
import android.content.res.Resources;

import app.transport.ConfigRequest;
import app.transport.Request;
import app.transport.RequestParams;
import app.transport.TransportRequest;
import app.transport.TransportTask;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class ConfigInitializer extends TaskFactory {
    /**
     * When null, getSources builds a fresh default array on every call; the result is not stored
     * back here.
     */
    public ResourceSource[] sources;
    
    public ConfigInitializer() {
        super(ConfigRequest.class);
    }
    
    @Override
    public final Request create(final TransportRequest params, final Context context) {
        final var req = new ConfigRequest((RequestParams)params);
        final Resources r = context.getResources();
        // Missing resources leave the configuration null rather than failing.
        req.state.configuration = r != null ? r.getConfiguration() : null;
        req.state.sources = this.getSources();
        req.state.schedule(0L, 0L, TimeUnit.MILLISECONDS);
        return req;
    }
    
    @Override
    public final void configure(final TransportTask request, final Context context) {
        final var res = (ConfigRequest)request;
        res.state.sources = this.getSources();
        res.state.schedule(0L, 0L, TimeUnit.MILLISECONDS);
    }
    
    public final ResourceSource[] getSources() {
        return (ResourceSource[])Preconditions.requireNonNullElseGet(this.sources, () -> {
            final var list = new ArrayList<ResourceSource>(2);
            // A source that throws UnsupportedOperationException is skipped, so the result holds
            // zero to three entries in primary, secondary, tertiary order.
            try { list.add(ResourceSource.primarySource()); } catch (final UnsupportedOperationException ignored) { }
            try { list.add(ResourceSource.secondarySource()); } catch (final UnsupportedOperationException ignored) { }
            try { list.add(ResourceSource.tertiarySource()); } catch (final UnsupportedOperationException ignored) { }
            
            return list.toArray(new ResourceSource[0]);
        });
    }
}
