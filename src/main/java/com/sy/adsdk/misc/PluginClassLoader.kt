/*
 * Loads classes from a plugin dex and falls back to the loader that loaded PluginClassLoader
 * itself. Its parent is the system loader's parent, so parent-first delegation reaches only boot
 * classes before the dex is searched.
 */
package com.sy.adsdk.misc

import dalvik.system.DexClassLoader
import java.net.URL
import java.util.Enumeration

/**
 * 插件类加载器：继承 DexClassLoader，parent 为系统 ClassLoader 的父加载器；
 * 插件 dex 中找不到的类交给加载本类的 ClassLoader 加载。
 */
class PluginClassLoader(
    dexPath: String,
    optimizedDirectory: String?,
    librarySearchPath: String?,
    hostLoader: ClassLoader,
) : DexClassLoader(dexPath, optimizedDirectory, librarySearchPath, ClassLoader.getSystemClassLoader().parent) {

    /**
     * Taken from the loader of PluginClassLoader itself.
     */
    @JvmField
    var hostLoader: ClassLoader? = PluginClassLoader::class.java.classLoader

    /**
     * Errors in the dex lookup are swallowed. A class missing from both places surfaces only as
     * hostLoader's ClassNotFoundException.
     */
    @Throws(ClassNotFoundException::class)
    public override fun findClass(name: String): Class<*> {
        try {
            val aClass = super.findClass(name)
            if (aClass != null) {
                return aClass
            }
        } catch (t: Throwable) {

        }
        return hostLoader!!.loadClass(name)
    }

    public override fun findResource(name: String): URL? {
        return super.findResource(name)
    }

    public override fun findResources(name: String): Enumeration<URL> {
        return super.findResources(name)
    }

    override fun getPackage(name: String): Package? {
        return super.getPackage(name)
    }
}
