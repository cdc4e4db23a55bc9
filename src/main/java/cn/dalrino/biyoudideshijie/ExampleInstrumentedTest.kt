/*
 * Declares an empty class with no members, so nothing runs when it is loaded.
 */
package cn.dalrino.biyoudideshijie

class ExampleInstrumentedTest
