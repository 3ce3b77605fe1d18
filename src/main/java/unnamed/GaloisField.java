package unnamed;

/**
 * 有限域 GF(2^n)，由一个 n 次不可约多项式定义，并用指数/对数表实现乘法、求逆和对数运算。
 *
 * @see GfPolynomial
 */
public final class GaloisField {

  /**
   * Each constant passes the field polynomial as an int (bit k is the x^k coefficient), then 2^n,
   * then the generator base.
   */
  public static final GaloisField GF_4201 =
          new GaloisField(4201, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1

  public static final GaloisField GF_1033 =
          new GaloisField(1033, 1024, 1); // x^10 + x^3 + 1

  public static final GaloisField GF_67 =
          new GaloisField(67, 64, 1); // x^6 + x + 1

  public static final GaloisField GF_19 =
          new GaloisField(19, 16, 1); // x^4 + x + 1

  public static final GaloisField GF_285 =
          new GaloisField(285, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1

  public static final GaloisField GF_301 =
          new GaloisField(301, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1

  public static final GaloisField QR_CODE_FIELD = GF_285;

  public static final GaloisField DATA_MATRIX_FIELD = GF_301;

  /**
   * 构造对象，并初始化指数/对数表
   *
   * @param typicalPrimitivePolynomial 不可约多项式的整数表示，第 k 位为 x^k 的系数。
   * @param size 域的大小，即 2^n.
   * @param generatorBase 生成器基数。
   */
  public GaloisField(int typicalPrimitivePolynomial, int size, int generatorBase) {
    this.primitive = typicalPrimitivePolynomial;
    this.size = size;
    this.generatorBase = generatorBase;

    // 初始化表格
    expTable = new int[size];
    logTable = new int[size];
    // 1 是 x^0
    int value = 1;
    // Each step multiplies by alpha (x). Once the value reaches size, XOR with the polynomial
    // reduces it. E.g. GF_19: 1, 2, 4, 8, then 16 ^ 19 = 3.
    for (int i = 0; i < size; i++) {
      expTable[i] = value;
      value <<= 1; // 乘以2
      if (value >= size) {
        value ^= typicalPrimitivePolynomial;
        // Keeps the value within 0..size-1, so it is always a valid table index.
        value &= size - 1;
      }
    }
    // Stops at size-2, so every stored log lies in 0..size-2.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] 留空，因为 0 没有对数
    zero = new GfPolynomial(this, new int[]{0});
    one = new GfPolynomial(this, new int[]{1});
  }

  /**
   * GF(2^n) 中的加法（亦即减法）。
   * 在该有限域中，加法就是按位异或。
   * @param a 第一个数。
   * @param b 第二个数。
   * @return a 与 b 相加或相减的结果
   */
  public static int add(int a, int b) {
    return a ^ b;
  }

  /** 定义该域的不可约多项式. */
  public final int primitive;

  /**
   *  域大小
   */
  public final int size;

  /**
   * 生成器基数。
   */
  public final int generatorBase;

  /**
   * 指数表.
   *
   * expTable[x] 为 <code>alpha^x</code>.
   */
  public final int[] expTable;

  /**
   * 对数表.
   *
   * 给定 <code>b = alpha<sup>a</sup></code>，<code>logTable[b]</code> 为 <code>a</code>.
   */
  public final int[] logTable;

  /** Zero. */
  public final GfPolynomial zero;

  /** One. */
  public final GfPolynomial one;

  /**
   * 构造单项式 coefficient * x^degree
   *
   * @param degree 单项式的次数
   * @param coefficient 单项式的系数
   * @return degree 次的单项式
   */
  public GfPolynomial buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    // A zero coefficient gives the shared zero polynomial, whatever the degree.
    if (coefficient == 0) {
      return zero;
    }
    // The coefficient goes at index 0, followed by degree zero entries.
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GfPolynomial(this, coefficients);
  }

  /**
   * 直接从指数表查找。
   *
   * @param a 用于查找的指数值
   * @return 表中的相应值
   */
  public int exp(int a) {
    // No range check: a must lie in 0..size-1, or the array access throws.
    return expTable[a];
  }

  /**
   * 返回生成器基数。
   *
   * @return 生成器基
   */
  public int getGeneratorBase() {
    return generatorBase;
  }

  /**
   * 计算乘法逆元。
   *
   * @param a 输入参数
   * @return 其乘法逆元.
   */
  public int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // a^(size-1) = 1，故 a 的逆元为 alpha^(size-1-log(a)).
    return expTable[size - logTable[a] - 1];
  }

  /**
   * 给出以 alpha 为底的对数.
   *
   * @param a 必须非零
   * @return 以 alpha 为底的对数. <code>log(0)</code> 不存在, 因为 0 不能表示成 <code>alpha^i</code> 的形式.
   * 函数的返回值范围从 0 到 (size-2)，含上下限。
   */
  public int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  public GfPolynomial getOne() {
    return one;
  }

  /**
   * @return 域的大小
   */
  public int getSize() {
    return size;
  }

  public GfPolynomial getZero() {
    return zero;
  }

  /**
   * 计算域中两个元素的乘积。
   *
   * @param a 第一个因子
   * @param b 第二个因子
   * @return a 与 b 的乘积
   */
  public int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // A sum of two logs can reach 2*(size-2), so it wraps modulo size-1. E.g. size 16: 10 + 8 = 18
    // -> 3.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  @Override
  public String toString() {
    return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
  }
}
