/* The page script: the build writes mathscribe/jqmath-etc-0.4.0.min.js as this file with jqMath's
   module (node_modules/jqmath/dist/jqmath.js, CommonJS) in place of the line "//jqmath" below.
   A page loads it after mathscribe/jquery-1.4.3.min.js; once the page is ready, parseMath
   typesets what its body holds between $ or $$. */
(function (jQuery) {
  var exports = {}, require = function () { return jQuery; };
//jqmath
  jQuery(function () {
    exports.parseMath(document.body);
  });
})(window.jQuery);
