/*
 * Creates the ApiService from the shared Retrofit instance and fails with IllegalStateException
 * when RetrofitUtil has no Retrofit yet.
 */
package viewmodel

import cn.obsarix.mvvmframe.config.ApiService
import app.network.RetrofitUtil

object ApiServiceProvider : Function0<ApiService> {
    override fun invoke(): ApiService {
        val retrofit =
            RetrofitUtil.getInstance().getRetrofit() ?: throw IllegalStateException("Retrofit 未初始化！请在 Application 中调用 RetrofitUtil.getInstance().init()")
        return retrofit.create(ApiService::class.java)
    }
}
