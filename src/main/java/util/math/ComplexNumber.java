package util.math;

/**
 * vereinfachtes Modell einer komplexen Zahl, besteht aus dem Realteil, dem
 * Imaginärteil und diversen Methoden um mit komplexen Zahlen rechnen zu können
 * (addieren, subtrahieren, etc.).
 * 
 */
public class ComplexNumber {

	/**
	 * The fields are public and mutable. The "ToThis"/"FromThis"/"WithThis" methods change them in
	 * place.
	 */
	public double m_dReal;
	public double m_dImaginary;

	/**
	 * Konstruktor der Klasse ComplexNumber
	 * @param dReal
	 * 		Der Realteil.
	 * @param dImaginary
	 * 		Der Imaginärteil.
	 */
	public ComplexNumber(double dReal, double dImaginary) {
		this.m_dReal = dReal;
		this.m_dImaginary = dImaginary;
	}


	/**
	 * Konstruktor der Klasse ComplexNumber mit der Möglichkeit eines Objekts.
	 * @param ComplexNumberObject
	 * 		Ein Objekt mit real und imaginär; bei null wird 0 + 0i erzeugt.
	 * */
	public ComplexNumber(ComplexNumber ComplexNumberObject) {
		// A null argument yields 0 + 0i instead of an exception.
		if (ComplexNumberObject == null) {
			this.m_dReal = 0;
			this.m_dImaginary = 0;
		} else {
			this.m_dReal = ComplexNumberObject.m_dReal;	
			this.m_dImaginary = ComplexNumberObject.m_dImaginary;
		}
	}

	/**
	 * Magnitude sqrt(re² + im²). Example: 3 + 4i has length 5.
	 */
	public double getLength() {
		return Math.sqrt(this.m_dReal * this.m_dReal + this.m_dImaginary
				* this.m_dImaginary);
	}

	public String toString() {
		return m_dReal + " + " + m_dImaginary + "i";
	}

	/**
	 * Takes a ComplexNumber, not Object, so code that calls equals(Object) uses identity instead.
	 * Both parts are compared with exact double equality.
	 */
	public boolean equals(ComplexNumber secondObjectToCompare) {
		if (secondObjectToCompare == null) {
			return false;
		}
		if ((secondObjectToCompare.m_dReal == this.m_dReal)
				&& (secondObjectToCompare.m_dImaginary == this.m_dImaginary)) {
			return true;
		}
		return false;
	}

	/**
	 * Addiert zwei Objekte miteinander, ohne this zu verändern.
	 * @param meinObjekt
	 * 		Die zu addierende Zahl.
	 * @return
	 * 		Ein neues Objekt mit der Summe.
	 */
	public ComplexNumber add(ComplexNumber meinObjekt) {
		// A null summand is treated as 0 and a copy of this is returned.
		if (meinObjekt == null) {
			return new ComplexNumber(this.m_dReal, this.m_dImaginary);
		}

		double real = meinObjekt.m_dReal + this.m_dReal;
		double imaginary = meinObjekt.m_dImaginary + this.m_dImaginary;

		return new ComplexNumber(real, imaginary);
	}

	/**
	 * Addiert zwei Objekte miteinander, das Ergebnis wird in this gespeichert.
	 * See add
	 * @param meinObjekt
	 * 		Objekt mit real und imaginär.
	 */
	public void addToThis(ComplexNumber meinObjekt) {
		if (meinObjekt == null) {
			return;
		}
		this.m_dReal += meinObjekt.m_dReal;
		this.m_dImaginary += meinObjekt.m_dImaginary;
	}

	/**
	 * Subtrahiert zwei Objekte von einander, siehe add.
	 * @param meinObjekt
	 * 		real und imaginär.
	 * @return
	 * 		Ein neues Objekt mit der Differenz.
	 */
	public ComplexNumber subtract(ComplexNumber meinObjekt) {
		if (meinObjekt == null) {
			return new ComplexNumber(this.m_dReal, this.m_dImaginary);
		}

		double real = this.m_dReal - meinObjekt.m_dReal;
		double imaginary = this.m_dImaginary - meinObjekt.m_dImaginary;

		return new ComplexNumber(real, imaginary);
	}

	/**
	 * Subtrahiert zwei Objekte voneinander, das Ergebnis wird in this gespeichert.
	 * @param meinObjekt
	 *        Objekt mit real und imaginär.
	 */
	public void subtractFromThis(ComplexNumber meinObjekt) {
		if (meinObjekt == null) {
			return;
		}
		this.m_dReal -= meinObjekt.m_dReal;
		this.m_dImaginary -= meinObjekt.m_dImaginary;
	}

	/**
	 * Multipliziert Objekte miteinander, ohne this zu verändern.
	 * @param meinObjekt
	 * 		Die Zahl, mit der multipliziert wird.
	 * @return
	 * 		Ein neues Objekt mit dem Produkt.
	 */
	public ComplexNumber multiply(ComplexNumber meinObjekt) {
		if (meinObjekt == null) {
			return new ComplexNumber(this.m_dReal, this.m_dImaginary);
		}

		// Uses (a+bi)(c+di) = (ac−bd) + (ad+bc)i. Example: (1+2i)(3+4i) = −5 + 10i.
		double real = this.m_dReal * meinObjekt.m_dReal
				- this.m_dImaginary * meinObjekt.m_dImaginary;
		double imaginary = this.m_dReal * meinObjekt.m_dImaginary
				+ this.m_dImaginary * meinObjekt.m_dReal;

		return new ComplexNumber(real, imaginary);
	}

	/**
	 * Multipliziert zwei Objekte miteinander, das Ergebnis wird in this gespeichert.
	 * @param meinObjekt
	 *        Objekt mit real und imaginär.
	 */
	public void multiplyWithThis(ComplexNumber meinObjekt) {
		if (meinObjekt == null) {
			return;
		}
		// Both parts are computed into locals first. Assigning m_dReal early would corrupt the
		// imaginary part, which still needs the old real value.
		double real = this.m_dReal * meinObjekt.m_dReal
				- this.m_dImaginary * meinObjekt.m_dImaginary;
		double imaginary = this.m_dReal * meinObjekt.m_dImaginary
				+ this.m_dImaginary * meinObjekt.m_dReal;

		this.m_dReal = real;
		this.m_dImaginary = imaginary;
	}

	/**
	 * Dividiert zwei Objekte durcheinander, ohne this zu verändern.
	 * @param meinObjekt
	 * 		Der Divisor; bei null oder 0 wird eine Kopie von this geliefert.
	 * @return
	 * 		Ein neues Objekt mit dem Quotienten.
	 */
	public ComplexNumber divideBy(ComplexNumber meinObjekt) {
		if (meinObjekt == null) {
			return new ComplexNumber(this.m_dReal, this.m_dImaginary);
		}

		// This is the squared magnitude of the divisor, the denominator after multiplying by its
		// conjugate.
		double abs = meinObjekt.m_dReal * meinObjekt.m_dReal
				+ meinObjekt.m_dImaginary * meinObjekt.m_dImaginary;

		// Division by 0 + 0i does not produce NaN or Infinity; it returns an unchanged copy of
		// this.
		if (abs == 0.0) {
			return new ComplexNumber(this.m_dReal, this.m_dImaginary);
		}

		// The numerator is this times the divisor's conjugate. Example: (1+2i)/(3+4i) = (11 +
		// 2i)/25 = 0.44 + 0.08i.
		double real = (this.m_dReal * meinObjekt.m_dReal + this.m_dImaginary
				* meinObjekt.m_dImaginary);
		double imaginary = (this.m_dImaginary * meinObjekt.m_dReal - this.m_dReal
				* meinObjekt.m_dImaginary);

		return new ComplexNumber(real / abs, imaginary / abs);
	}

	/**
	 * Dividiert zwei Objekte durcheinander, das Ergebnis wird in this gespeichert.
	 * @param meinObjekt
	 *        Objekt mit real und imaginär.
	 */
	public void divideThisBy(ComplexNumber meinObjekt) {
		if (meinObjekt == null) {
			return;
		}

		double abs = meinObjekt.m_dReal * meinObjekt.m_dReal
				+ meinObjekt.m_dImaginary * meinObjekt.m_dImaginary;

		// A zero divisor leaves this unchanged.
		if (abs == 0.0) {
			return;
		}

		double real = (this.m_dReal * meinObjekt.m_dReal + this.m_dImaginary
				* meinObjekt.m_dImaginary);
		double imaginary = (this.m_dImaginary * meinObjekt.m_dReal - this.m_dReal
				* meinObjekt.m_dImaginary);

		this.m_dReal = real / abs;
		this.m_dImaginary = imaginary / abs;
	}
}//Ende class ComplexNumber
