package app.tire

import com.dalterex.app.core.fw.db.PreferenceStore
import common.types.ValueRange
import org.json.JSONException
import org.json.JSONObject

data class SpedalTireConfig(

    // 报警对话框开关
    private var alarmDialog: Int = 1,
    // 报警语音开关
    private var alarmVoice: Int = 1,
    // 低电量提醒开关
    private var alarmLowBattery: Int = 1,

    // 胎压显示单位 (1=bar, 2=psi, 3=kgf, 4=kPa)
    private var tirePressure: Int = 1,
    // 温度显示单位 (1=℃, 2=℉)
    private var tireTemperature: Int = 1,

    // 前轮胎压报警阈值 默认值
    private var tireFrontTall: Float = TIRE_DEFAULT_HEIGHT,
    private var tireFrontLow: Float = TIRE_DEFAULT_LOW,
    // 后轮胎压报警阈值 默认值
    private var tireBehindTall: Float = TIRE_DEFAULT_HEIGHT,
    private var tireBehindLow: Float = TIRE_DEFAULT_LOW,
    // 轮胎温度报警阈值 默认值
    private var tireTemperatureTall: Float = TEMPERATURE_DEFAULT

) {
    // region getters/setters
    fun setTireFrontTall(v: Float) { tireFrontTall = v }
    fun setTireBehindTall(v: Float) { tireBehindTall = v }
    fun setTireBehindLow(v: Float) { tireBehindLow = v }
    fun setTireFrontLow(v: Float) { tireFrontLow = v }
    fun setTireTemperatureTall(v: Float) { tireTemperatureTall = v }
    /**
     * Setters do no range or unit checking. Callers should keep thresholds in bar/℃ and within the
     * getPressureRange and getTemperatureRange limits.
     */
    fun setAlarmDialog(v: Int) { alarmDialog = v }
    fun setAlarmVoice(v: Int) { alarmVoice = v }
    fun setAlarmLowBattery(v: Int) { alarmLowBattery = v }
    fun setTirePressure(v: Int) { tirePressure = v }
    fun setTireTemperature(v: Int) { tireTemperature = v }

    fun getTireFrontTall(): Float = tireFrontTall
    fun getTireFrontLow(): Float = tireFrontLow
    fun getTireBehindTall(): Float = tireBehindTall
    fun getTireBehindLow(): Float = tireBehindLow
    fun getTireTemperatureTall(): Float = tireTemperatureTall
    fun getAlarmDialog(): Int = alarmDialog
    fun getAlarmVoice(): Int = alarmVoice
    fun getAlarmLowBattery(): Int = alarmLowBattery
    fun getTirePressure(): Int = tirePressure
    fun getTireTemperature(): Int = tireTemperature
    // endregion

    // Pressure unit constants
    companion object {
        const val UNIT_PRESSURE_BAR = "bar"
        const val UNIT_PRESSURE_KPA = "kPa"
        const val UNIT_PRESSURE_KGF = "kgf"
        const val UNIT_PRESSURE_PSI = "psi"

        // Temperature unit constants
        const val UNIT_TEMPERATURE_C = "℃"
        const val UNIT_TEMPERATURE_F = "℉"

        // Default thresholds
        const val TIRE_DEFAULT_HEIGHT = 3.2f
        const val TIRE_DEFAULT_LOW = 1.8f
        const val TEMPERATURE_DEFAULT = 65f

        // Step values
        const val TIRE_PRESSURE_STEP = 0.1f
        const val TIRE_TEMPERATURE_STEP = 0.1f

        // Value ranges
        const val TIRE_PRESSURE_MIN = 0f
        const val TIRE_PRESSURE_MAX = 14f
        const val TIRE_TEMPERATURE_MIN = 0f
        const val TIRE_TEMPERATURE_MAX = 125f

        const val VP_KEY_TIRE_CONFIG = "tire_config_tagstring"
        const val KEY_ALARM_DIALOG = "alarm_dialog"
        const val KEY_ALARM_VOICE = "alarm_voice"
        const val KEY_ALARM_LOW_BATTERY = "alarm_lowBattery"
        const val KEY_TIRE_PRESSURE = "tirePressure"
        const val KEY_TIRE_TEMPERATURE = "tireTemperature"
        const val KEY_TIRE_FRONT_TALL = "tire_front_tall"
        const val KEY_TIRE_FRONT_LOW = "tire_front_low"
        const val KEY_TIRE_BEHIND_TALL = "tire_behind_tall"
        const val KEY_TIRE_BEHIND_LOW = "tire_behind_low"
        const val KEY_TIRE_TEMPERATURE_TALL = "tireTemperature_tall"

        @JvmStatic
        fun load(): SpedalTireConfig {
            // A null from the store is treated like an empty string, and both give the defaults.
            val data = PreferenceStore.get(VP_KEY_TIRE_CONFIG, "") ?: ""
            if (data.isEmpty()) return SpedalTireConfig()
            return try {
                fromJson(data)
            } catch (e: Throwable) {
                SpedalTireConfig()
            }
        }

        @Throws(JSONException::class)
        fun fromJson(jsonStr: String): SpedalTireConfig {
            // Missing or non-numeric keys fall back to the same defaults as the constructor. Only
            // JSON text that cannot be parsed at all throws.
            val obj = JSONObject(jsonStr)
            return SpedalTireConfig(
                alarmDialog = obj.optInt(KEY_ALARM_DIALOG, 1),
                alarmVoice = obj.optInt(KEY_ALARM_VOICE, 1),
                alarmLowBattery = obj.optInt(KEY_ALARM_LOW_BATTERY, 1),
                tirePressure = obj.optInt(KEY_TIRE_PRESSURE, 1),
                tireTemperature = obj.optInt(KEY_TIRE_TEMPERATURE, 1),
                tireFrontTall = obj.optDouble(KEY_TIRE_FRONT_TALL, TIRE_DEFAULT_HEIGHT.toDouble()).toFloat(),
                tireFrontLow = obj.optDouble(KEY_TIRE_FRONT_LOW, TIRE_DEFAULT_LOW.toDouble()).toFloat(),
                tireBehindTall = obj.optDouble(KEY_TIRE_BEHIND_TALL, TIRE_DEFAULT_HEIGHT.toDouble()).toFloat(),
                tireBehindLow = obj.optDouble(KEY_TIRE_BEHIND_LOW, TIRE_DEFAULT_LOW.toDouble()).toFloat(),
                tireTemperatureTall = obj.optDouble(KEY_TIRE_TEMPERATURE_TALL, TEMPERATURE_DEFAULT.toDouble()).toFloat()
            )
        }
    }

    // region 单位转换 (内部以bar/℃为基准)
    /**
     * Convert pressure from bar to display unit.
     * @param valueBar 胎压值 (bar)
     * @param unit 目标单位
     * @return 转换后的值
     */
    fun toPressureUnit(valueBar: Float, unit: Int): Float {
        // Unit codes match tirePressure: 2=psi, 3=kgf, 4=kPa. Any other code, including 1, returns
        // the bar value unchanged. Example: 2.5 bar gives about 36.26 psi, 2.55 kgf or 250 kPa.
        return when (unit) {
            2 -> valueBar * 14.5038f  // bar → psi
            3 -> valueBar * 1.0197f   // bar → kgf
            4 -> valueBar * 100f      // bar → kPa
            else -> valueBar          // bar → bar
        }
    }

    /**
     * Convert pressure from display unit to bar.
     * @param valueUnit 显示值 (in specified unit)
     * @param unit 源单位
     * @return 转换后的 bar 值
     */
    fun fromPressureUnit(valueUnit: Float, unit: Int): Float {
        // This inverts toPressureUnit, so an unknown code is read as bar. A 1 psi step is about
        // 0.069 bar, so values picked in psi fall between 0.1 bar steps.
        return when (unit) {
            2 -> valueUnit / 14.5038f  // psi → bar
            3 -> valueUnit / 1.0197f   // kgf → bar
            4 -> valueUnit / 100f      // kPa → bar
            else -> valueUnit          // bar → bar
        }
    }

    /**
     * Convert temperature from 摄氏度 to 目标单位
     * @param valueC 摄氏度值
     * @param unit 目标单位 (1=℃, 2=℉)
     * @return 转换后的值
     */
    fun toTemperatureUnit(valueC: Float, unit: Int): Float {
        return if (unit == 2) {
            // ℃ → ℉
            valueC * 1.8f + 32f
        } else {
            // ℃ → ℃ (no change)
            valueC
        }
    }

    /**
     * Convert temperature from 目标单位 to 摄氏度
     * @param valueUnit 目标单位值
     * @param unit 源单位 (1=℃, 2=℉)
     * @return 摄氏度值
     */
    fun fromTemperatureUnit(valueUnit: Float, unit: Int): Float {
        return if (unit == 2) {
            // ℉ → ℃
            (valueUnit - 32f) / 1.8f
        } else {
            // ℃ → ℃ (no change)
            valueUnit
        }
    }

    /**
     * Get pressure range in current display unit.
     * - bar: from=0, to=14, step=0.1
     * - kPa: from=0, to=1400, step=1
     * - kgf: from=0, to=14.3, step=0.1
     * - psi: from=0, to=203.1, step=1
     */
    fun getPressureRange(unit: Int): ValueRange {
        // Each range is the 0–14 bar limit converted: 14 × 14.5038 ≈ 203.05, rounded to 203.1 psi.
        // 14 × 1.0197 ≈ 14.28, rounded to 14.3 kgf. 14 × 100 = 1400 kPa.
        return when (unit) {
            1 -> ValueRange(from = TIRE_PRESSURE_MIN, to = TIRE_PRESSURE_MAX, step = TIRE_PRESSURE_STEP)
            2 -> ValueRange(from = 0f, to = 203.1f, step = 1f)
            3 -> ValueRange(from = 0f, to = 14.3f, step = 0.1f)
            4 -> ValueRange(from = 0f, to = 1400f, step = 1f)
            else -> ValueRange(from = TIRE_PRESSURE_MIN, to = TIRE_PRESSURE_MAX, step = TIRE_PRESSURE_STEP)
        }
    }

    /**
     * Get temperature range in current display unit.
     * 摄氏度: 0-125, 华氏度: 32-257
     */
    fun getTemperatureRange(unit: Int): ValueRange {
        // The Fahrenheit range is the 0–125 ℃ limit converted: 0 × 1.8 + 32 = 32 and 125 × 1.8 +
        // 32 = 257. The step stays at 0.1 in both units.
        return if (unit == 2) {
            ValueRange(from = 32f, to = 257f, step = TIRE_TEMPERATURE_STEP)
        } else {
            ValueRange(from = TIRE_TEMPERATURE_MIN, to = TIRE_TEMPERATURE_MAX, step = TIRE_TEMPERATURE_STEP)
        }
    }
    // endregion

    // region 报警检测
    /**
     * 检查前/后胎压报警
     * @param value 胎压值 (bar)
     * @param isFront true=前轮, false=后轮
     * @return 0=正常, 1=超标(高压), 2=不足(低压)
     */
    fun checkAxleAlarm(value: Float, isFront: Boolean): Int {
        // The thresholds are stored in bar, so value must already be converted with
        // fromPressureUnit. Comparing a raw psi or kPa value here would be wrong.
        val tallThreshold: Float
        val lowThreshold: Float
        if (isFront) {
            tallThreshold = tireFrontTall
            lowThreshold = tireFrontLow
        } else {
            tallThreshold = tireBehindTall
            lowThreshold = tireBehindLow
        }

        // Both comparisons are strict, so a value equal to a threshold counts as normal. High is
        // tested first, so if a setter leaves tall below low, a value between them reports 1.
        return when {
            value > tallThreshold -> 1 // 高于阈值 → 超标
            value < lowThreshold -> 2 // 低于阈值 → 不足
            else -> 0 // 正常
        }
    }

    /**
     * 检查温度报警
     * @param value 温度 (℃)
     * @return 0=正常, 1=超标
     */
    fun checkTemperatureAlarm(value: Float): Int {
        // The threshold is in ℃. A value exactly equal to it is not an alarm.
        return if (value > tireTemperatureTall) 1 else 0
    }
    // endregion

    fun toJson(): String {
        val obj = JSONObject()
        obj.put(KEY_ALARM_DIALOG, alarmDialog)
        obj.put(KEY_ALARM_VOICE, alarmVoice)
        obj.put(KEY_ALARM_LOW_BATTERY, alarmLowBattery)
        obj.put(KEY_TIRE_PRESSURE, tirePressure)
        obj.put(KEY_TIRE_TEMPERATURE, tireTemperature)
        // Floats are widened to double here, so 3.2f is written as about 3.2000000477. Calling
        // toFloat() in fromJson restores exactly 3.2f, so a save/load round trip is stable.
        obj.put(KEY_TIRE_FRONT_TALL, tireFrontTall)
        obj.put(KEY_TIRE_FRONT_LOW, tireFrontLow)
        obj.put(KEY_TIRE_BEHIND_TALL, tireBehindTall)
        obj.put(KEY_TIRE_BEHIND_LOW, tireBehindLow)
        obj.put(KEY_TIRE_TEMPERATURE_TALL, tireTemperatureTall)
        return obj.toString()
    }

    fun save() {
        // This overwrites the whole stored object under one key, so every field is written on each
        // save.
        PreferenceStore.put(VP_KEY_TIRE_CONFIG, toJson())
    }
}
