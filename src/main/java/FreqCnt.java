/*
 * Letter frequency count of the cipher-analysis program; dotprodGraph reads its dot product.
 */
public class FreqCnt {
	
	public double dotprod;

}
