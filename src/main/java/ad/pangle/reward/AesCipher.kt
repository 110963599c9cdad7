/*
 * Holds one process-wide AES key and IV and uses them to turn text into Base64 ciphertext and back
 * with AES/CBC/PKCS5Padding. setKeyAndIv must run before encrypt or decrypt, because both read the
 * shared fields on every call and build a fresh Cipher each time. Any failure in either direction
 * is printed and rethrown as an IOException that wraps the cause.
 */
package ad.pangle.reward

import android.util.Base64
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    var key: String = ""
    var iv: String = ""

    /**
     * 设置密钥（16或32字节）和IV（16字节）
     */
    fun setKeyAndIv(key: String, iv: String) {
        // Lengths are counted in characters, so 16 or 32 characters give a 128- or 256-bit key
        // only when each is one UTF-8 byte.
        if (key.length != 16 && key.length != 32) {
            throw IllegalArgumentException("密钥长度必须为16字节（AES-128）或32字节（AES-256）")
        }
        if (iv.length != 16) {
            throw IllegalArgumentException("IV参数长度必须为16字节")
        }
        // Both fields are assigned only after both checks pass, so a rejected call keeps the
        // previous pair.
        this.key = key
        this.iv = iv
    }

    /**
     * AES/CBC/PKCS5Padding 加密，返回Base64字符串
     */
    fun encrypt(content: String): String {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val secretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val ivParam = IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParam)
            val encryptedBytes = cipher.doFinal(content.toByteArray(Charsets.UTF_8))
            // NO_WRAP keeps the output on one line, matching the NO_WRAP decode in decrypt.
            Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            throw IOException("AES encrypt failed", e)
        }
    }

    /**
     * AES/CBC/PKCS5Padding 解密，输入Base64字符串
     */
    fun decrypt(content: String): String {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val secretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val ivParam = IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParam)
            val decodedBytes = Base64.decode(content, Base64.NO_WRAP)
            // doFinal also strips the padding, so a wrong key, a wrong IV or damaged input fails
            // here and the catch turns that failure into an IOException.
            val decrypted = cipher.doFinal(decodedBytes)
            String(decrypted, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            throw IOException("AES decrypt failed", e)
        }
    }
}
