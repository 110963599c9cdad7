/*
 * Carries a request outcome as Success with data, code and message, Error with a CustomException,
 * or Empty, each with an untyped extParams.
 */
package cn.obsarix.mvvmframe.config.status

sealed class ResultState<out T> {
    data class Success<out T>(val data: T,val code: Int, val message: String,val extParams: Any) : ResultState<T>()
    data class Error(val error: CustomException,val extParams: Any) : ResultState<Nothing>()
    data class Empty(val extParams: Any = "") : ResultState<Nothing>()
    companion object {
        fun <T> onAppSuccess(data: T,code: Int, message: String,extParams:Any): ResultState<T> = Success(data,code,message,extParams)
        /**
         * Since Error is ResultState<Nothing>, covariance lets it serve as ResultState<T> for any
         * T.
         */
        fun <T> onAppError(error: CustomException,extParams: Any): ResultState<T> = Error(error,extParams)
    }
}
