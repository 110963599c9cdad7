/*
 * Both methods are @JvmStatic, so Java callers reach them as static methods on DbCompat. Neither
 * reads its arguments, so a null database is accepted.
 */
package compat

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 默认数据库操作：执行 SQL 不受支持，支持性检查返回 false
 */
object DbCompat {

    @JvmStatic
    fun execSql(db: SupportSQLiteDatabase?, sql: String, args: Array<Any?>?) {
        throw UnsupportedOperationException()
    }

    @JvmStatic
    fun supportsWal(db: SupportSQLiteDatabase?): Boolean {
        return false
    }
}
