package cn.dalrino.biyoudideshijie.base.http

/**
 * 网络请求 Model 的基类：apiStores 为 createApiStores 给出的接口
 */
abstract class UgcBaseModel<T> {
    abstract fun createApiStores(): Class<T>

    protected val apiStores: T by lazy { RetrofitManager.remoteService(createApiStores()) }
}
