/*
 * Patches WebHelper.getURLContents with two redirects: one sets connection time limits before the
 * stream is opened, and one replaces the class loader the method asks for with WebHelper's own
 * loader. Both are stateless static hooks, and require = 1 makes mixin application fail if a call
 * site is missing.
 */
package sbs.lisyserver.packfix.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.github.alexmodguy.alexscaves.server.misc.WebHelper", remap = false)
public abstract class AlexNetworkTimeoutMixin {
    // Bounds the download so a slow or unreachable host cannot stall loading.
    @Redirect(method = "getURLContents", at = @At(value = "INVOKE", target = "Ljava/net/URLConnection;getInputStream()Ljava/io/InputStream;", remap = false), require = 1)
    private static InputStream boundedDownload(URLConnection connection) throws IOException {
        // Both values are milliseconds, so connecting and each read wait at most 3 seconds. They
        // must be set before getInputStream, which opens the connection.
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        return connection.getInputStream();
    }

    // Resolves the bundled fallback resource through WebHelper's own class loader.
    @Redirect(method = "getURLContents", at = @At(value = "INVOKE", target = "Ljava/lang/Class;getClassLoader()Ljava/lang/ClassLoader;", remap = false), require = 1)
    private static ClassLoader bundledResourceLoader(Class<?> clazz) throws ClassNotFoundException {
        return Class.forName("com.github.alexmodguy.alexscaves.server.misc.WebHelper").getClassLoader();
    }
}
